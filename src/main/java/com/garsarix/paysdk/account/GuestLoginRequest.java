/*
 * Describes the guest_login call; getParamsJson adds no fields of its own and serialises the
 * inherited jsonParams as it stands.
 */
package com.garsarix.paysdk.account;

import com.garsarix.paysdk.network.params.account.GuestLoginParams;

class GuestLoginRequest extends BaseAccountRequest
{


	public GuestLoginRequest(GuestLoginParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "GuestLoginRequest";
	}

	@Override
	public String getActionName()
	{
		return "guest_login";
	}

	@Override
	protected String getPath()
	{
		return "guest_login";
	}

	@Override
	protected String getDescription()
	{
		return "Guest Login Request";
	}

	@Override
	protected String getParamsJson()
	{
		return jsonParams.toString();
	}

}
