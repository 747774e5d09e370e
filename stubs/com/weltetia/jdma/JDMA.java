// Stand-in for the maker's analytics SDK (JDMA), which no registry serves. A plain stand-in: it
// records and sends nothing.
package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.PvInterfaceParam;

public class JDMA {

    private JDMA() {
    }

    public static void startWithConfig(Context context, JDMAConfig config) {
    }

    public static void sendPvData(Context context, PvInterfaceParam param) {
    }

    public static void sendClickData(Context context, ClickInterfaceParam param) {
    }
}
