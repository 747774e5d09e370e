/*
 * A builder collects a WebFileChooser and build() passes it to WebFileChooserUtils.setFileChooser
 * through a short-lived manager instance, which is not kept anywhere afterwards.
 */
package com.weltetia.sdk.jdwebview.plugin;

import com.weltetia.sdk.jdwebview.utils.WebFileChooserUtils;

public class JDWebPluginManager {

    private JDWebPluginManager(){}

    public void setCustomFileChooser(WebFileChooser fileChooser){
        WebFileChooserUtils.setFileChooser(fileChooser);
    }

    public static class Builder{
        WebFileChooser fileChooser;

        public Builder setFileChooser(WebFileChooser fileChooser){
            this.fileChooser = fileChooser;
            return this;
        }

        /**
         * If setFileChooser was never called, the field is still null and build() forwards that
         * null.
         */
        public void build(){
            new JDWebPluginManager().setCustomFileChooser(fileChooser);
        }
    }
}
