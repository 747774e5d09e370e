package com.weltetia.common.cart;

import android.content.Context;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The cart's use of the user's address and of its configuration file. */
public class CartBaseTool {

    private CartBaseTool() {
    }

    /** The id of the user's current address, "" when there is none. */
    public static String getAddressId() {
        AddressGlobal address = OpenApiHelper.getIAddressUtil().getAddressGlobal();
        return address == null || address.getId() <= 0 ? "" : String.valueOf(address.getId());
    }

    /** Writes the cart's configuration (JSON text) to fileName in the app's files; false when it cannot be written. */
    public static boolean saveCartConfigInfo(Context context, String fileName, String content) {
        if (context == null || content == null) {
            return false;
        }
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
