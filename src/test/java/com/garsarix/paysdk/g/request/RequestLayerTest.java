/*
 * Checks the request classes beneath the screens against real HTTP. One test points http.proxyPort
 * at a local HttpServer to capture the encrypted form body; the others go through the shared
 * PayServerStub. Answer records a TextCallback's outcome: done is set on either path and json only
 * on success. A test can therefore tell a missing answer from a failure.
 */
package com.garsarix.paysdk.g.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.account.ServerUrls;
import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.RequestSender;
import com.garsarix.paysdk.network.client.ResultCallback;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.ui.base.BaseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PayServerStub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The request layer the screens rest on: the body sent, the kick-out filter, cancelling by tag, and GET pages. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	static final PayServerStub server = TestSupport.server();

	static class Answer implements TextCallback {
		/**
		 * Stays null unless onSuccess ran.
		 */
		String json;
		boolean done;

		public void onSuccess(String json) {
			this.json = json;
			done = true;
		}

		public void onFailure(int code, String message) {
			done = true;
		}
	}

	@Test
	public void sentBodyDecryptsToTheRequestJsonAndTheAnswerReachesTheCallback() throws Exception {
		String reply = "{\"return_code\":1000,\"error_message\":\"\",\"result\":{\"verify_result\":0}}";
		Map<String, String> form = new HashMap<>();
		String[] uri = new String[1];
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		capture.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Reads the whole body before answering; the form is then split on & and on the first
			// = of each pair, and each value is URL-decoded.
			for (int b; (b = in.read()) >= 0; ) {
				body.write(b);
			}
			for (String pair : body.toString("UTF-8").split("&")) {
				form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			}
			// A request sent through a proxy carries the absolute URL, so this holds the full
			// address the SDK aimed at.
			uri[0] = ex.getRequestURI().toString();
			byte[] out = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		capture.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(capture.getAddress().getPort()));
		try {
			CreateOrderRequest params = new CreateOrderRequest();
			params.setCpidOrId("10001");
			params.setToken("tk1");
			params.setOrderNo("game-order-7");
			params.setOrderType(2);
			Answer answer = new Answer();
			// No handler is passed, so the reply reaches the callback without any filter.
			PayRequestSender.getInstance().sendPayRequest(RuntimeEnvironment.getApplication(), params, null, answer);
			assertTrue(TestSupport.waitFor(() -> answer.done));

			assertEquals(reply, answer.json);
			assertEquals("http://sdk-api-dev.paysdk.example/pay_server/from_client", uri[0]);
			assertEquals("verify_order", form.get("method"));
			// param is the request JSON encrypted with CodecUtils; decrypting it must give the
			// fields set above, with the order number under order_id.
			String json = CodecUtils.decryptAes(form.get("param"));
			JSONObject sent = new JSONObject(json);
			assertEquals("game-order-7", sent.getString("order_id"));
			assertEquals("tk1", sent.getString("token"));
			// The signature is computed over the plain JSON, not over the encrypted param.
			assertEquals(CodecUtils.signWithKey(json), form.get("sign"));
		} finally {
			System.setProperty("http.proxyPort", port);
			// The capture server is stopped and the proxy port restored even when an assertion
			// fails, so later tests use the shared server again.
			capture.stop(0);
		}
	}

	@Test
	public void kickOutFilterKeepsTheCallbackFromRunning() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		String name = TestSupport.newAccount(activity);
		// The token is read before kickOut, so the request carries one the server no longer
		// accepts.
		String token = server.tokenOf(name);
		server.kickOut(name);
		String[] seen = new String[1];
		// The filter sees the raw response first; answering false stops it there, so the callback
		// never runs.
		activity.responseHandler.addFilter(response -> {
			seen[0] = (String) response;
			return false;
		});
		ObtainUserInfoParams params = new ObtainUserInfoParams();
		params.setAccount(name);
		params.setToken(token);
		Answer answer = new Answer();
		ServerRequestSender.getInstance().sendRequest(activity, params, answer, activity.responseHandler);

		assertTrue(TestSupport.waitFor(() -> seen[0] != null));
		// The test expects return code 1003 for the kicked-out token.
		assertEquals(1003, new JSONObject(seen[0]).getInt("return_code"));
		assertFalse(answer.done);
	}

	@Test
	public void requestCancelledByItsTagNeverAnswers() throws Exception {
		CreateOrderRequest params = new CreateOrderRequest();
		params.setCpidOrId("nobody");
		Answer answer = new Answer();
		// A snapshot of what was already queued, so that only the new request is looked for below.
		Set<Object> before = TestSupport.pendingRequests();
		PayRequestSender.getInstance().sendPayRequest(RuntimeEnvironment.getApplication(), params, null, answer);
		// The tag is the method name the order request is sent under, as the first test shows.
		VolleyManager.getInstance(RuntimeEnvironment.getApplication()).cancelByTag("verify_order");
		// Ends once every pending request was already pending before, which means the new one is
		// gone.
		assertTrue(TestSupport.waitFor(() -> before.containsAll(TestSupport.pendingRequests())));
		assertFalse(answer.done);
	}

	/** The bytes the callback gets are the ones the server serves at that address. */
	@Test
	public void getRequestDeliversThePageBytes() throws Exception {
		URL url = ServerUrls.getUserProtocolUrl();
		byte[][] page = new byte[1][];
		RequestSender.getInstance().send(RuntimeEnvironment.getApplication(), url.toString(), new ResultCallback() {
			public void onSuccess(byte[] bytes) {
				page[0] = bytes;
			}

			public void onFailure(int code, String message) {
				// An empty array ends the wait, and the length check below then fails.
				page[0] = new byte[0];
			}
		});
		assertTrue(TestSupport.waitFor(() -> page[0] != null));
		ByteArrayOutputStream served = new ByteArrayOutputStream();
		// The same URL is read directly, for a byte-by-byte comparison.
		try (InputStream in = url.openStream()) {
			for (int b; (b = in.read()) >= 0; ) {
				served.write(b);
			}
		}
		assertTrue(page[0].length > 0);
		assertArrayEquals(served.toByteArray(), page[0]);
	}
}
