package com.garsarix.paysdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** The form body a request builder hands to Volley: CodecUtils' encrypted param and its sign. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

	static {
		TestSupport.server();
	}

	@Test
	public void encryptedParamDecryptsBackToTheRequestJsonAndCarriesItsSign() throws Exception {
		CommonRegisterRequest params = new CommonRegisterRequest();
		params.setAccount("body_user01");
		params.setPassword("pass123");
		StandardRegisterRequest request = new StandardRegisterRequest(params);
		String body = new String(request.buildRequest().getBody(), "UTF-8");

		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			form.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		assertEquals("register", form.get("method"));
		assertEquals("1.0", form.get("version"));
		String json = CodecUtils.decryptAes(URLDecoder.decode(form.get("param"), "UTF-8"));
		JSONObject sent = new JSONObject(json);
		assertEquals("body_user01", sent.getString("login_name"));
		assertEquals("pass123", sent.getString("password"));
		assertTrue(sent.has("device_info") && sent.has("other_info"));
		assertEquals(CodecUtils.signWithKey(json), form.get("sign"));
	}
}
