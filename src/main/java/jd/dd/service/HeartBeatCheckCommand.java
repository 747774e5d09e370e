/*
 * A command whose execute and cancel both do nothing, so running it has no effect; only its TAG
 * name carries a value.
 */
package jd.dd.service;

@Deprecated
class HeartBeatCheckCommand extends BaseCommand {

    public static final String TAG = HeartBeatCheckCommand.class
            .getSimpleName();

    public HeartBeatCheckCommand() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void execute() {
    }

}
