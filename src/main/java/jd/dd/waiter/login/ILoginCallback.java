/*
 * Reports a waiter login's result: either the login data, or the exception.
 */
package jd.dd.waiter.login;

import jd.dd.business.login.entities.GetWaiterEntity;

public interface ILoginCallback {
    void onSucceed(GetWaiterEntity.Data data);

    void onFailed(Exception e);
}
