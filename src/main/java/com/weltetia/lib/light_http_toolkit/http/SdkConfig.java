/*
 * Holds SDK settings that RequestFactoryBuilder writes through the protected fields, read back
 * through getters that fill in defaults. The failure threshold and the encryption switch are kept
 * as suppliers and evaluated again on each getter call, so their values can change at runtime. The
 * logger and the sensitive parameter list are created or defaulted on first read and then cached
 * in their fields.
 */
package com.weltetia.lib.light_http_toolkit.http;

import com.weltetia.lib.light_http_toolkit.encrypt.DefaultValues;
import com.weltetia.lib.light_http_toolkit.log.Logger;
import com.weltetia.lib.light_http_toolkit.util.Supplier;

import java.util.Collection;

/**
 * SDK配置
 */
public class SdkConfig {

  protected String appId;
  protected Supplier<Integer> encryptFailedThresholdSupplier;
  /**
   * No default is assigned, so an unset scheme reads as 0.
   */
  protected int encryptScheme;
  protected Supplier<Boolean> encryptTransmissionSwitch;
  protected String gatewayClient = "android";
  protected String encryptVersion = "E1.0";
  protected boolean isDebug;
  protected Logger logger;
  protected boolean retryIfServerDecryptFailed = true;
  protected String sdkVersion;
  protected String secretKey;
  protected Collection<String> sensitiveParams;

  protected SdkConfig() {
  }

  public String getAppId() {
    return appId;
  }
  public int getEncryptFailedThresholdSupplier() {
    // Falls back to 3 when no supplier was configured; otherwise the supplier is called every
    // time.
    if (encryptFailedThresholdSupplier == null) {
      return 3;
    }
    return encryptFailedThresholdSupplier.get();
  }

  public int getEncryptScheme() {
    return encryptScheme;
  }

  public String getEncryptVersion() {
    return encryptVersion;
  }

  public String getGatewayClient() {
    return gatewayClient;
  }

  public Logger getLogger() {
    if (logger == null) {
      logger = new Logger();
    }
    return logger;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public Collection<String> getSensitiveParams() {
    if (sensitiveParams == null) {
      sensitiveParams = DefaultValues.defaultSensitiveParams;
    }
    return sensitiveParams;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public boolean isEnableEncryptTransmission() {
    // Encryption stays on unless a supplier was set and it returns false.
    if (encryptTransmissionSwitch == null) {
      return true;
    }
    return encryptTransmissionSwitch.get();
  }

  public boolean isRetryIfServerDecryptFailed() {
    return retryIfServerDecryptFailed;
  }
}
