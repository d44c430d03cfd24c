// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

public interface IAdapterFactory {
    ICharger charger();

    IActivityStub activityStub();

    IExiter exiter();

    IUserManager userManager();

    IExtend extend();
}
