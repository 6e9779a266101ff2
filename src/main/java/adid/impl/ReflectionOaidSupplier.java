/*
 * Gets an advertising identifier by loading a class by name at runtime and calling one of its
 * methods with a Context. The constructor tries to load and instantiate that class once;
 * isAvailable reports whether an instance exists. requestAdId then looks up the method on each
 * call, invokes it, and delivers the result or the error through AdIdCallback on the calling
 * thread.
 */
package adid.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import adid.api.AdIdCallback;
import adid.api.AdIdException;
import adid.api.AdIdProvider;
import adid.api.ApiResponse;
import app.text2.StringLookup;

public class ReflectionOaidSupplier implements AdIdProvider {

    /**
     * Passed as the only argument to the reflected method.
     */
    public final Context context;
    /**
     * Set by the constructor when Class.forName succeeds; it can stay non-null even when
     * instantiation fails.
     */
    public Class<?> serviceClass;
    /**
     * Null when loading or instantiation failed, which makes isAvailable return false.
     */
    public Object serviceInstance;

    /** 通过反射加载服务类并创建实例 */
    @SuppressLint("PrivateApi")
    public ReflectionOaidSupplier(Context context) {
        this.context = context;
        try {
            serviceClass = Class.forName(StringLookup.decode("", ""));
            // newInstance needs an accessible no-argument constructor; any failure is logged and
            // the fields keep whatever was assigned before it.
            serviceInstance = serviceClass.newInstance();
        }catch (Exception e){
            ApiResponse.logError(e);
        }

    }

    @Override
    public boolean isAvailable() {
        // Checks only the instance, because the instance cannot exist without the class.
        return serviceInstance != null;
    }

    /** 获取广告标识, 结果通过回调返回 */
    @Override
    public void requestAdId(AdIdCallback callback) {
        if (context == null || callback == null) return;
        // Fails through onError instead of throwing, so callers get one reporting path whether or
        // not construction worked.
        if (serviceClass == null || serviceInstance == null) {
            callback.onError(new AdIdException(StringLookup.decode("", "")));
            return;
        }
        try {
            String oaId = invokeOaidMethod();
            // Null or empty results are turned into an AdIdException and reported like any other
            // error.
            if (oaId == null || oaId.length() == 0) throw new AdIdException(StringLookup.decode("", ""));
            ApiResponse.log(StringLookup.decode("", "") + oaId);
            callback.onSuccess(oaId);
        } catch (Exception e) {
            // Catches reflection errors, a ClassCastException from a non-String return, and
            // exceptions thrown by the callback itself.
            ApiResponse.logError(e);
            callback.onError(e);
        }
    }


    public final String invokeOaidMethod() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The method is looked up by name with a single Context parameter each time, and is not
        // cached.
        Method method = serviceClass.getMethod(StringLookup.decode("", ""), Context.class);
        // Exceptions raised inside the invoked method arrive wrapped in InvocationTargetException.
        return (String) method.invoke(serviceInstance, context);
    }
}
