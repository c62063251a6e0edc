/*
 * Static entry points that build a NetHandler for each call and start it, plus a shared image
 * loader. It also holds the request queues that NetHandler fills lazily. Activity overloads
 * without an explicit callback default to showing the progress bar, and those that take one
 * default to not showing it.
 */
package com.brinevo.abase.core;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class NetUtil {
    /**
     * Created by NetHandler's Context constructors and used by every request that was not started
     * from an Activity.
     */
    public static RequestQueue queue = null;
    /**
     * Created on the first upload with a MultiPartStack, then reused for all later uploads.
     */
    public static RequestQueue uploadQueue = null;
    /**
     * Built on the first loadImage from the application's queue and a BitmapCache, then shared by
     * all later calls.
     */
    private static ImageLoader mImageLoader = null;
    
    public static void run(final Activity ba, Request req) {
        run(ba, req, true);
    }
    
    public static void run(final Activity ba, Request req, boolean needProcessing) {
        System.out.println("in netutil");
        NetHandler net = new NetHandler(ba, req, needProcessing);
        net.run();
        
    }
    
    public static void run(final Activity ba, INetResponse in, Request req) {
        run(ba, in, req, false);
    }
    
    public static void run(final Activity ba, INetResponse in, Request req, boolean needProcessing) {
        System.out.println("in netutil");
        NetHandler net = new NetHandler(ba, in, req, needProcessing);
        net.run();
    }
    
    /**
     * The context itself must implement INetResponse, because NetHandler casts it.
     */
    public static void run(final Context context, Request req) {
        NetHandler net = new NetHandler(context, req, false);
        net.run();
    }
    
    public static void run(final Context context, INetResponse in, Request req) {
        NetHandler net = new NetHandler(context, in, req);
        
        net.run();
    }
    
    public static void run(final Context context, Request req, boolean needProcessing) {
        NetHandler net = new NetHandler(context, req, needProcessing);
        net.run();
    }
    
    public static void loadImage(final Context context, ImageView iv, String url) {
        if (mImageLoader == null) {
            // The application context must be a BaseApplication, or this cast throws.
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            RequestQueue mQueue = app.getRequestQueue();
            mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        }
        // Passing 0 for both resource ids sets no placeholder image and no error image on the
        // view.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv, 0, 0);
        mImageLoader.get(url, listener);
    }
    
    /**
     * Uploads always run with the progress bar enabled and need an Activity, which also supplies
     * the context for the upload queue.
     */
    public static void upload(final Activity ba, Request req) {
        System.out.println("in upload");
        NetHandler net = new NetHandler(ba, req, true);
        net.upload();
    }
}
