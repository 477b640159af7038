/*
 * Builds a CallingAppInfo from a package name, its SigningInfo and an origin string, all passed
 * straight to the constructor.
 */
package service.credentials;

import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

public abstract class CallingAppInfoFactory {
    public static CallingAppInfo createCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }
}
