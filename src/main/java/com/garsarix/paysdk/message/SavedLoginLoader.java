/*
 * Loads a previously saved login from external storage and sends it to the server. The file is
 * named after the package, read whole, decrypted with CodecUtils and parsed as JSON. Its device
 * and channel fields overwrite FrameworkInfo values, and its account and token form the
 * AccountInfo that ServerRequestSender sends with a LoginCallback. Reported failures all go
 * through reportError, which sends a LogoutMessage carrying the error code through
 * MessageDispatcher.
 */
package com.garsarix.paysdk.message;

import android.content.Context;
import android.os.Environment;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.crypto.CodecUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 这个类负责管理已经登录过一次的账号的登录信息，支持从SD卡上加载一个保存过的登录信息
 */
public class SavedLoginLoader
{
    // ############ 以下代码与登录相关 ############

    // log-tag, 方便查找本SDK的log
    private final String logTag = "hmCloud";

    public SavedLoginLoader(Context context)
    {
        this.context = context;
    }

    /**
     * Kept for the server request and for LoginCallback's response parsing.
     */
    Context context;

    // info文件放到sdcard的hmcp-apkinfos目录下，用包名+".info"命名，每个包名对应一个账号信息
    private final String infoDirName = "hmcp-apkinfos" + File.separator;

    /**
     * 从SD卡加载一个保存的登录信息
     */
    public void loadSavedLogin()
    {
        // Token信息保存对象
        AccountInfo accountData = readAccountInfo(FrameworkInfo.getPackageName());
        // 读不到登录信息时不发登录请求（文件不存在时 readInfoFile 已通知云端）
        if (accountData != null)
        {
            // The response arrives at the LoginCallback created here. The trailing null is passed
            // straight through.
            ServerRequestSender.getInstance().sendRequest(context, accountData, createCallback(), null);
        }
    }

    /**
     * Shared failure path for the missing file (3001) and for LoginCallback's failures (a server
     * code or 3002). Errors while sending are only printed.
     */
    void reportError(String error, int stateCode)
    {
        ErrorInfoBean errorInfo = new ErrorInfoBean();
        errorInfo.setErrorMessage(error);
        errorInfo.setStateCode(stateCode);
        LogoutMessage logoutMessage = new LogoutMessage(errorInfo);
        try
        {
            MessageDispatcher.getInstance().sendRequest(logoutMessage);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private LoginCallback createCallback()
    {
        return new LoginCallback(this);
    }

    /**
     * 从文件中加载用户信息
     */
    private AccountInfo readAccountInfo(final String keyName)
    {
        // Token信息保存对象
        AccountInfo accountData = null;
        // Any exception before the AccountInfo is created leaves the result null, and a null
        // result stops loadSavedLogin from sending.
        try
        {
            String authKey = "";
            authKey = readInfoFile(keyName);
            // The file content is stored encrypted and is decrypted with the same CodecUtils
            // routine used for incoming messages.
            authKey = CodecUtils.decryptAes(authKey);
            AppLogger.logDebug(logTag, "已读取到文件解密信息");
            // 加载解密之后的信息
            JSONObject jsonAccountInfo;
            jsonAccountInfo = new JSONObject(authKey);
            // Device and channel values reach FrameworkInfo before the account is read. They are
            // applied even if the file holds no account or token, and request envelopes built
            // afterwards carry them.
            applyDeviceInfo(jsonAccountInfo);
            applyOtherInfo(jsonAccountInfo);

            accountData = new AccountInfo();
            // Missing keys leave the field unset rather than failing.
            if (jsonAccountInfo.has("account"))
            {
                accountData.setAccount(jsonAccountInfo.getString("account"));
            }
            if (jsonAccountInfo.has("token"))
            {
                accountData.setToken(jsonAccountInfo.getString("token"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Returning from finally discards any exception still in flight, so this method never
            // throws.
            return accountData;
        }
    }

    private String readInfoFile(final String keyName)
    {
        // 本地文件读取缓冲
        String keyVal = "";
        try
        {
            AppLogger.logDebug(logTag, "加载用户记录对象");
            File sdcardDir = Environment.getExternalStorageDirectory();
            AppLogger.logDebug(logTag, "SD卡目录:" + sdcardDir.getAbsolutePath());
            // Path is <external storage>/hmcp-apkinfos/<package name>.info, for example
            // .../hmcp-apkinfos/com.example.game.info.
            File authFile = new File(sdcardDir, infoDirName + keyName + ".info");
            AppLogger.logDebug(logTag, "文件目录:" + authFile.getAbsolutePath());
            if (authFile.exists())
            {
                BufferedReader reader = new BufferedReader(new FileReader(authFile));
                StringBuffer infoBuffer = new StringBuffer();
                // Lines are joined without separators, so a value wrapped across several lines is
                // read back as one string.
                while ((keyVal = reader.readLine()) != null)
                {
                    infoBuffer.append(keyVal);
                }
                reader.close();
                keyVal = infoBuffer.toString();
                AppLogger.logDebug(logTag, authFile.getPath() + "读取到的文件信息：\n" + keyVal);
            } else
            {
                // A missing file yields an empty string and reports error 3001 as a logout
                // message.
                keyVal = "";
                reportError("用户信息文件不存在！", 3001);
            }
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Read errors are only printed, and whatever keyVal holds is returned. After a failure
            // partway through reading, that is the last line read rather than the whole file.
            return keyVal;
        }
    }

    private void applyDeviceInfo(JSONObject jsonAccountInfo) throws JSONException
    {
        if (hasNonEmptyField(jsonAccountInfo, "device_info"))
        {
            // The nested value is read as text and parsed again, so it may be stored either as an
            // object or as a JSON string.
            JSONObject deviceInfo = new JSONObject(jsonAccountInfo.getString("device_info"));
            // Only non-empty values replace the current FrameworkInfo ones.
            if (hasNonEmptyField(deviceInfo, "mac"))
            {
                FrameworkInfo.setSubscriberId(deviceInfo.getString("mac"));
            }
            if (hasNonEmptyField(deviceInfo, "imei"))
            {
                FrameworkInfo.setAndroidId(deviceInfo.getString("imei"));
            }
            if (hasNonEmptyField(deviceInfo, "imsi"))
            {
                FrameworkInfo.setDisplayMetrics(deviceInfo.getString("imsi"));
            }
            if (hasNonEmptyField(deviceInfo, "os_version"))
            {
                FrameworkInfo.setOsVersion(deviceInfo.getString("os_version"));
            }
            if (hasNonEmptyField(deviceInfo, "brand"))
            {
                FrameworkInfo.setMemoryInfo(deviceInfo.getString("brand"));
            }
            if (hasNonEmptyField(deviceInfo, "model"))
            {
                FrameworkInfo.setRomInfo(deviceInfo.getString("model"));
            }

            // android_info sits inside device_info, so it is applied only when device_info is
            // present.
            applyAndroidInfo(deviceInfo);
        }
    }

    private void applyAndroidInfo(JSONObject jsonAccountInfo) throws JSONException
    {
        if (hasNonEmptyField(jsonAccountInfo, "android_info"))
        {
            JSONObject deviceInfo = new JSONObject(jsonAccountInfo.getString("android_info"));
            // Unlike the other fields, an absent android_id still overwrites the device id, with
            // the empty string that optString returns.
            String deviceId = deviceInfo.optString("android_id");
            FrameworkInfo.setDeviceId(deviceId);
        }
    }

    private void applyOtherInfo(JSONObject jsonAccountInfo) throws JSONException
    {
        if (hasNonEmptyField(jsonAccountInfo, "other_info"))
        {
            JSONObject otherInfo = new JSONObject(jsonAccountInfo.getString("other_info"));
            // Channel is the only value taken from other_info.
            if (hasNonEmptyField(otherInfo, "channel"))
            {
                FrameworkInfo.setChannel(otherInfo.getString("channel"));
            }
        }
    }

    private boolean hasNonEmptyField(JSONObject otherInfo, String field) throws JSONException
    {
        // getString throws when the field is absent, which is why has is checked first.
        return otherInfo.has(field) && !otherInfo.getString(field).equals("");
    }
}
