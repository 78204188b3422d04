/*
 * Activity that posts the user's text as a status update, with a picture when a path was supplied.
 * onCreate takes the content, picture path, token and secret from the Intent extras, passes a
 * token built from them to Weibo.getInstance() and shows the content for editing. Clicking the
 * button submits through AsyncWeiboRunner with this activity as listener. The result comes back
 * through onComplete, which toasts and finishes, or through onError, which toasts the error.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.resid.e;
import com.weibo.resid.f;
import com.weibo.resid.g;

import java.io.IOException;
import java.net.MalformedURLException;

public class ShareDialog extends Activity implements View.OnClickListener, AsyncWeiboRunner.RequestListener {

   public static final String EXTRA_ACCESS_TOKEN = "com.weibo.android.accesstoken";
   public static final String EXTRA_PIC_URI = "com.weibo.android.pic.uri";
   public static final String EXTRA_TOKEN_SECRET = "com.weibo.android.token.secret";
   public static final String EXTRA_WEIBO_CONTENT = "com.weibo.android.content";
   public static final int WEIBO_MAX_LENGTH = 140;
   private Button shangChuanNeiRongBtn;
   private TextView textWeiBo;
   private String mPicPath = "";
   private String mContent = "";
   private String mAccessToken = "";
   private String mTokenSecret = "";


   private String update(Weibo weibo, String source, String message, String lon, String lat) throws IOException, WeiboException {
      WeiboParameters bundle = new WeiboParameters();
      bundle.add("source", source);
      bundle.add("status", message);
      // lon and lat are optional and are added only when non-empty; onClick passes "" for both, so
      // its requests never carry them.
      if(!TextUtils.isEmpty(lon)) {
         bundle.add("lon", lon);
      }
      if(!TextUtils.isEmpty(lat)) {
         bundle.add("lat", lat);
      }
      String url = Weibo.SERVER + "statuses/update.json";
      (new AsyncWeiboRunner(weibo)).request(this, url, bundle, "POST", this);
      // The request runs asynchronously, so the return value is always "" and the outcome arrives
      // through the listener callbacks.
      return "";

   }

   private String upload(Weibo weibo, String source, String file, String status, String lon, String lat) throws IOException, WeiboException {
      WeiboParameters bundle = new WeiboParameters();
      bundle.add("source", source);
      // pic carries the picture path exactly as it came in the Intent extra.
      bundle.add("pic", file);
      bundle.add("status", status);
      if(!TextUtils.isEmpty(lon)) {
         bundle.add("lon", lon);
      }

      if(!TextUtils.isEmpty(lat)) {
         bundle.add("lat", lat);
      }

      String url = Weibo.SERVER + "statuses/upload.json";
      (new AsyncWeiboRunner(weibo)).request(this, url, bundle, "POST", this);
      return "";

   }

   @Override
   public void onClick(View view) {
      if(view.getId() == e.h) {
         Weibo weibo = Weibo.getInstance();

         try {
            // The token is the one set from the extra in onCreate; if that extra was missing or
            // empty, the g.f toast is shown instead of sending.
            if(!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
               this.mContent = this.textWeiBo.getText().toString();
               // getStringExtra returns null for a missing extra, and TextUtils.isEmpty treats
               // null as empty, so no picture path means a plain text update.
               if(!TextUtils.isEmpty(this.mPicPath)) {
                  this.upload(weibo, Weibo.getAppKey(), this.mPicPath, this.mContent, "", "");
               } else {
                  this.update(weibo, Weibo.getAppKey(), this.mContent, "", "");
               }
            } else {
               Toast.makeText(this, this.getString(g.f), 1).show();
            }
         } catch (MalformedURLException ex) {
            // Errors raised while the request is being set up land here and are only printed;
            // results after submission arrive through the listener methods.
            ex.printStackTrace();
         } catch (IOException ex) {
            ex.printStackTrace();
         } catch (WeiboException ex) {
            ex.printStackTrace();
         }
      }

   } 

   @Override
   public void onComplete(String response) {
      // The toast is posted with runOnUiThread so it is shown on the UI thread, whatever thread
      // delivers the callback.
      this.runOnUiThread(new ShareDialog$1(this));
      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(f.a);
      Intent intent = this.getIntent();
      this.mPicPath = intent.getStringExtra("com.weibo.android.pic.uri");
      this.mContent = intent.getStringExtra("com.weibo.android.content");
      this.mAccessToken = intent.getStringExtra("com.weibo.android.accesstoken");
      this.mTokenSecret = intent.getStringExtra("com.weibo.android.token.secret");
      AccessToken accessToken = new AccessToken(this.mAccessToken, this.mTokenSecret);
      Weibo.getInstance().setAccessToken(accessToken);
      this.textWeiBo = (TextView)this.findViewById(e.i);
      this.textWeiBo.setText(this.mContent);
      this.shangChuanNeiRongBtn = (Button)this.findViewById(e.h);
      this.shangChuanNeiRongBtn.setOnClickListener(this);
   }

   @Override
   public void onError(WeiboException exception) {
      this.runOnUiThread(new ShareDialog$2(this, exception));
   }

   @Override
   public void onIOException(IOException exception) {
   }
}
