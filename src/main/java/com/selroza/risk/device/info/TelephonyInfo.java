/*
 * Gathers SIM, operator and cell-location values as strings, returning "" when a value is missing,
 * a permission is not held or a call throws. Subscriber and device IDs are read only when the
 * package holds READ_PHONE_STATE. The cell helpers branch on whether the location is a
 * CdmaCellLocation or a GsmCellLocation, returning "" for null or any other kind.
 */
package com.selroza.risk.device.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * 获取手机基本信息
 */
public class TelephonyInfo {
    public static String getSimCountryIso() {
        String countryIso;
        countryIso = "";
        try {
            countryIso = BaseInfo.getSimCountryIso();
        } catch (Throwable ignore) {
        }
        return countryIso;
    }

    public static String getSubscriberId(Context context) {
        String subid = "";
        try {
            PackageManager pm = context.getPackageManager();
            // The empty branch leaves the result as "" when there is no package manager or
            // READ_PHONE_STATE is not granted; only otherwise is BaseInfo asked.
            if (pm == null
                    || pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            } else {
                String sub = BaseInfo.getSubscriberIdForDeviceFinger();
                if (sub != null) {
                    subid = sub;
                }
            }

        } catch (Exception ignore) {
        }
        return subid;
    }

    /**
     * Cuts characters start to end-1 from the operator string. With "46001", start 3 and end 5
     * give "01". A string shorter than end gives "", and a start outside the string throws, which
     * also gives "".
     */
    public static String getOperatorSubstring(Context context, int start, int end) {
        String operatorPart;
        operatorPart = "";
        try {
            String networkOperator = BaseInfo.getNetworkOperator(context);
            if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= end) {
                operatorPart = networkOperator.substring(start, end);
            }
        } catch (Throwable ignore) {
        }
        return operatorPart;
    }

    /**
     * @param location : CellLocation.
     */
    public static String getCellType(CellLocation location) {
        String cellType;
        cellType = "";
        if (location != null) {
            try {
                if (location instanceof CdmaCellLocation) {
                    // The two location classes are distinct, so at most one of the instanceof
                    // tests matches.
                    cellType = "cdma";
                }
                if (location instanceof GsmCellLocation) {
                    cellType = "gsm";
                }
            } catch (Throwable ignore) {
            }
        }
        return cellType;
    }

    /**
     * @param location : CellLocation.
     * @param context  : SystemService Context.
     */
    public static String getCellNetworkCode(CellLocation location, Context context) {
        String networkCode;
        networkCode = "";
        if (location != null) {
            try {
                if (location instanceof CdmaCellLocation) {
                    // CDMA uses the system ID rather than the operator string.
                    networkCode = String.valueOf(((CdmaCellLocation) location).getSystemId());
                }
                if (location instanceof GsmCellLocation) {
                    // For GSM the code is characters 3 and 4 of the operator string, so that
                    // string needs at least five characters.
                    networkCode = getOperatorSubstring(context, 3, 5);
                }
            } catch (Throwable ignore) {
            }
        }
        return networkCode;
    }

    public static String getDeviceId(Context context) {
        String deviceId;
        deviceId = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null
                    && pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                // Unlike getSubscriberId, a null from BaseInfo is returned as null here.
                deviceId = BaseInfo.getDeviceIdForDeviceFinger();
            }
        } catch (Throwable ignore) {
        }
        return deviceId;
    }

    /**
     * @param location : CellLocation.
     */
    public static String getNetworkIdOrLac(CellLocation location) {
        String areaId;
        areaId = "";
        if (location != null) {
            try {
                if (location instanceof CdmaCellLocation) {
                    // For CDMA this is the network ID; for GSM it is the location area code, which
                    // Android reports as -1 when unknown, giving "-1".
                    areaId = String.valueOf(((CdmaCellLocation) location).getNetworkId());
                }
                if (location instanceof GsmCellLocation) {
                    areaId = String.valueOf(((GsmCellLocation) location).getLac());
                }
            } catch (Throwable ignore) {
            }
        }
        return areaId;
    }

    /**
     * @param location : CellLocation.
     */
    public static String getCellId(CellLocation location) {
        String cellId;
        cellId = "";
        if (location != null) {
            try {
                if (location instanceof CdmaCellLocation) {
                    // Base station ID for CDMA and cell ID for GSM; as with the area code, an
                    // unknown value of -1 becomes "-1".
                    cellId = String.valueOf(((CdmaCellLocation) location).getBaseStationId());
                }
                if (location instanceof GsmCellLocation) {
                    cellId = String.valueOf(((GsmCellLocation) location).getCid());
                }
            } catch (Throwable ignore) {
            }
        }
        return cellId;
    }
}
