package jd.dd.dependency;

/**
 * The host's account store: the a2 ticket of a pin and the aid of a waiter key.
 */
public interface IUserAccountListener {

    String getA2(String pin);

    String getAid(String waiterKey);
}
