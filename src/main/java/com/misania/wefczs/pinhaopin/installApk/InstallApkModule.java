/*
 * Exposes one promise-based method to React Native, under the name InstallApk, that hands a local
 * APK file to the system package installer through a FileProvider content URI.
 */
package com.misania.wefczs.pinhaopin.installApk;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class InstallApkModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;

    public InstallApkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "InstallApk";
    }

    @ReactMethod
    public void install(String filePath, Promise promise) {
        try {
            File file = new File(filePath);
            // The authority is the package name plus ".fileprovider". getUriForFile throws when no
            // provider with that authority covers the file's directory, and the catch below turns
            // that into an INSTALL_FAILED rejection.
            String authority = reactContext.getPackageName() + ".fileprovider";
            Uri apkUri = FileProvider.getUriForFile(reactContext, authority, file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 确保新 Activity 在新任务中打开
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时授予 URI 读取权限

            reactContext.startActivity(intent);
            // The promise resolves with null as soon as the installer activity has been started,
            // so it reports neither whether the user installed the file nor whether the install
            // succeeded.
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject("INSTALL_FAILED", e);
        }
    }
}
