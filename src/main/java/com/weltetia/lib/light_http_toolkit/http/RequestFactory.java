/*
 * Builds preconfigured HTTP request objects from one SDK configuration. RequestFactoryBuilder
 * fills a single SdkConfig through chained setters. build() wraps that config in a factory, which
 * also creates one EncryptManager from it. Each createHttpRequest() call then starts a new
 * HttpRequest whose gateway URL, credentials, SDK version, client name and encryption manager all
 * come from that config. Multipart requests get only a function name and the logger.
 */
package com.weltetia.lib.light_http_toolkit.http;

import com.weltetia.lib.light_http_toolkit.encrypt.EncryptManager;
import com.weltetia.lib.light_http_toolkit.log.Logger;
import com.weltetia.lib.light_http_toolkit.util.Supplier;

import java.util.Collection;

/**
 * 请求工厂，创建{@link HttpRequest}当前请求实例。
 */
public class RequestFactory {

  private final SdkConfig config;
  /**
   * Created once per factory and handed to every HttpRequest it creates, so all of those requests
   * share it.
   */
  private final EncryptManager encryptManager;

  private RequestFactory(SdkConfig config) {
    this.config = config;
    this.encryptManager = new EncryptManager(config);
  }

  /**
   * 创建Http请求
   */
  public HttpRequest createHttpRequest() {
    // isDebug picks the test gateway URL over the production one. getLogger() creates a default
    // Logger on first use if none was set.
    return new HttpRequest(config.getLogger())
      .setUrl(config.isDebug() ? "https://beta-api.gateway.example/api" : "https://api.gateway.example/api")
      .setEncryptManager(encryptManager)
      .setAppId(config.getAppId())
      .setSecretKey(config.getSecretKey())
      .setSdkVersion(config.getSdkVersion())
      .setGatewayClient(config.getGatewayClient());
  }

  /**
   * 创建Multipart请求
   */
  public MultipartRequest createMultipartRequest(String function) {
    // Unlike createHttpRequest, only the logger comes from the config, so no URL, app id, secret
    // key or encryption manager is set here.
    return new MultipartRequest(function, config.getLogger());
  }

  public static class RequestFactoryBuilder {

    /**
     * The builder keeps this one instance and build() passes it without copying it. Setters called
     * after build() therefore still change the config that factories already built will read.
     */
    private SdkConfig config = new SdkConfig();

    /**
     * Each call creates a new factory and a new EncryptManager, but all of them share the config
     * object above.
     */
    public RequestFactory build() {
      return new RequestFactory(config);
    }

    public RequestFactoryBuilder setAppId(String appId) {
      config.appId = appId;
      return this;
    }

    /**
     * 配置加密失败次数阈值，未配置时为3。
     */
    public RequestFactoryBuilder setEncryptFailedThresholdSupplier(Supplier<Integer> encryptFailedThresholdSupplier) {
      config.encryptFailedThresholdSupplier = encryptFailedThresholdSupplier;
      return this;
    }

    /**
     * 配置加密方案。
     */
    public RequestFactoryBuilder setEncryptScheme(int encryptScheme) {
      config.encryptScheme = encryptScheme;
      return this;
    }

    /**
     * 配置是否开启加密传输。
     *
     * @param encryptTransmissionSwitch 默认为true，配置为false禁用加密功能
     */
    public RequestFactoryBuilder setEncryptTransmissionSwitch(Supplier<Boolean> encryptTransmissionSwitch) {
      config.encryptTransmissionSwitch = encryptTransmissionSwitch;
      return this;
    }

    /**
     * 配置加密版本
     */
    public RequestFactoryBuilder setEncryptVersion(String encryptVersion) {
      config.encryptVersion = encryptVersion;
      return this;
    }

    /**
     * 设置来源端gatewayClient，默认为android
     */
    public RequestFactoryBuilder setGatewayClient(String gatewayClient) {
      config.gatewayClient = gatewayClient;
      return this;
    }

    /**
     * 配置是否是调试模式，请勿在线上开启调试模式，调试模式绑定的是测试环境网关。
     *
     * @param isDebug 默认为false
     */
    public RequestFactoryBuilder setIsDebug(boolean isDebug) {
      config.isDebug = isDebug;
      return this;
    }

    /**
     * 在应用中使用自定义的日志对象。
     */
    public RequestFactoryBuilder setLogger(Logger logger) {
      config.logger = logger;
      return this;
    }

    /**
     * 设置当服务端解密失败时是否重试
     * @param retryIfServerDecryptFailed 如果该值为true,则重试
     */
    public RequestFactoryBuilder setRetryIfServerDecryptFailed(boolean retryIfServerDecryptFailed) {
      config.retryIfServerDecryptFailed = retryIfServerDecryptFailed;
      return this;
    }

    /**
     * 配置SdkVersion
     */
    public RequestFactoryBuilder setSdkVersion(String sdkVersion) {
      config.sdkVersion = sdkVersion;
      return this;
    }

    /**
     * 配置SecretKey
     */
    public RequestFactoryBuilder setSecretKey(String secretKey) {
      config.secretKey = secretKey;
      return this;
    }

    /**
     * 配置需要加密传输的敏感参数。
     */
    public RequestFactoryBuilder setSensitiveParams(Collection<String> sensitiveParams) {
      config.sensitiveParams = sensitiveParams;
      return this;
    }
  }
}
