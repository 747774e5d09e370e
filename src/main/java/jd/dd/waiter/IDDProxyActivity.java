package jd.dd.waiter;

/**
 * Marker of an activity that stands in for the host app inside the chat SDK: when the SDK closes
 * its own screens (DDUIHelper), activities carrying this mark stay open.
 */
public interface IDDProxyActivity {
}
