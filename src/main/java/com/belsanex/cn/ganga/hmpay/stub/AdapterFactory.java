/*
 * Hands out this module's implementation of each adapter interface. Each getter creates its object
 * on the first request and returns that same object afterwards, so every caller of one factory
 * shares one ChargerAdapter, one UserManagerImpl, one ActivityStub and so on, together with any
 * state they hold.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

    private DefaultExtend extend;
    private DefaultExiter exiterImpl;
    private UserManagerImpl userManagerImpl;
    private ActivityStub activityStubImpl;
    private ChargerAdapter chargerImpl;

    @Override
    public ICharger charger() {
        // Creation is deferred until first use, and the cached object is reused from then on.
        if (this.chargerImpl == null) {
            this.chargerImpl = new ChargerAdapter();
        }
        return this.chargerImpl;
    }

    @Override
    public IActivityStub activityStub() {
        if (this.activityStubImpl == null) {
            this.activityStubImpl = new ActivityStub();
        }
        return this.activityStubImpl;
    }

    @Override
    public IExiter exiter() {
        if (this.exiterImpl == null) {
            this.exiterImpl = new DefaultExiter();
        }
        return this.exiterImpl;
    }

    @Override
    public IUserManager userManager() {
        if (this.userManagerImpl == null) {
            this.userManagerImpl = new UserManagerImpl();
        }
        return this.userManagerImpl;
    }

    @Override
    public IExtend extend() {
        if (this.extend == null) {
            this.extend = new DefaultExtend();
        }
        return this.extend;
    }

}
