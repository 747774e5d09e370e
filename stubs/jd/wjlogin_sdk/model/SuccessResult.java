// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: an accepted
// request's number (e.g. the seconds before another SMS code may be asked for).
package jd.wjlogin_sdk.model;

public class SuccessResult {

    private final int intVal;

    public SuccessResult(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }
}
