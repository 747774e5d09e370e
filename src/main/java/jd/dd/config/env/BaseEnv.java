/*
 * Base for environment configs: holds the server environment chosen at construction, release
 * unless another is given, and derives the URL scheme from it.
 */
package jd.dd.config.env;

import jd.dd.config.EnvConfig;

/**
 * 环境配置
 */
public abstract class BaseEnv implements EnvConfig {
    protected static boolean http;
    private int mServerEnv = Constants.SERVER_ENV_RELEASE;

    public BaseEnv() {
    }

    public BaseEnv(int serverEnv) {
        mServerEnv = serverEnv;
    }

    @Override
    public int getServerEnv() {
        return mServerEnv;
    }

    @Override
    public String getHttpsType() {
        http = (mServerEnv == Constants.SERVER_ENV_TEST || mServerEnv == Constants.SERVER_ENV_PRE);
        return http ? "http://" : "https://";
    }

    @Override
    public String getHttpType() {
        return getHttpsType();
    }

    public interface Constants {
        int SERVER_ENV_RELEASE = 0;     //线上环境
        int SERVER_ENV_PRE = 1;         //预上线环境
        int SERVER_ENV_TEST = 2;        //测试环境
    }

}
