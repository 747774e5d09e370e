/*
 * Extension provider contract for logging in a Waiter with an integer state.
 */
package jd.dd.business.login;

import jd.dd.dependency.IBaseProvider;
import jd.dd.waiter.account.model.Waiter;

public interface ILoginHelper extends IBaseProvider {
    void login(Waiter waiter, int state);
}
