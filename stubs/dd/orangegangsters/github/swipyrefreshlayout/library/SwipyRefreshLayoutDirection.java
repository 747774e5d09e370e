/*
 * Stand-in for the chat SDK's repackaged SwipyRefreshLayout library (its direction enum). The served
 * build of that library (com.github.omadahealth:swipy) needs the pre-AndroidX support library at run
 * time, so the SDK's copy stands here: the edges a pull may refresh from.
 */
package dd.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
