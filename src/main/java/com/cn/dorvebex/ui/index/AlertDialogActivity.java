/*
 * Each ViewState added to HandheldContext pairs a request code with this activity. Results come
 * back to dispatchHookEvent with the code in arg0[0] and, for share content, a JSON string in
 * arg0[1]. The picture path and share fields are static, so all instances share them and they
 * outlive any one dialog. The Weibo methods each build a WeiboParameters bundle and post it
 * through an AsyncWeiboRunner, passing this activity to a listener that gets the reply later.
 */
package com.cn.dorvebex.ui.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;

/**
 * Weibo share dialog. It requests share content, the picture and the screen name through
 * HandheldContext, shows the results in dispatchHookEvent, and enables sharing once content arrives.
 */
public class AlertDialogActivity extends ParentActivity{
    
	/**
	 * Set in onCreate to the app's internal files directory plus a slash. picFilePath then joins
	 * it with picFileName, so a files directory of /x gives /x/weibopicture_scdx.png.
	 */
	public static  String cacheDir="";
	public static String picFileName="weibopicture_scdx.png";
	public static String picFilePath="";
	
	public static String mcId="";
	
	public static String shareText="";
	/**
	 * Read by the 200009 branch of dispatchHookEvent; no method here assigns it.
	 */
	public static String screenName="";
	
	ImageButton shareButton;
	private ImageButton cancelButton;
	
	private EditText messageEdit;
	private TextView screenNameView;
	private TextView scoreView;
	private ImageView photoView;
	
	Context context;
	
    String blogContent="";
    private String blogScore="";
    
    /**
     * 使用当前授权分享到微博
     */
    static void shareToWeibo(AlertDialogActivity activity,String content) throws WeiboException{
    	// Takes the token and secret from the singleton's current access token.
    	Weibo weibo=Weibo.getInstance();
    	weibo.share2weibo(activity, weibo.getAccessToken().getToken(), weibo.getAccessToken().getSecret(), content, null);
    }
	
	public final void publishStatus(Weibo weibo,String token,String status,String lon,String lat){
		
		WeiboParameters bundle=new WeiboParameters();
		bundle.add("source", token);
		bundle.add("status", status);
		// TextUtils.isEmpty treats null and empty alike, so lon and lat are sent only when they
		// hold text.
		if(!TextUtils.isEmpty(lon))
			bundle.add("lon", lon);
		if(!TextUtils.isEmpty(lat))
			bundle.add("lat", lat);
		
		String url=weibo.SERVER+"statuses/update.json";

		AsyncWeiboRunner weiboRunner=new AsyncWeiboRunner(weibo);
		
	    // The request is asynchronous, and its outcome reaches WeiboShareListener, not the caller.
	    weiboRunner.request(context, url, bundle, "POST", new WeiboShareListener(this));
	}
    
    public final String uploadPicture(Weibo weibo,String token,String filePath,String status,String lon,String lat){
    	
		WeiboParameters bundle=new WeiboParameters();
		bundle.add("source", token);
		bundle.add("pic", filePath);
		bundle.add("status", status);
		if(!TextUtils.isEmpty(lon))
			bundle.add("lon", lon);
		if(!TextUtils.isEmpty(lat))
			bundle.add("lat", lat);
		String url=weibo.SERVER+"statuses/upload.json";

		AsyncWeiboRunner weiboRunner=new AsyncWeiboRunner(weibo);
		
		// The upload finishes later in ShareRequestListener, so the returned string carries no
		// upload result.
		weiboRunner.request(context, url, bundle, "POST", new ShareRequestListener(this));
		
		return "";
	}
	
	/**
	 * 异步关注好友
	 * @param follow_user_id
	 * @param follow_scree_name
	 * @param follow_token
	 */
    public final void followUser(String follow_user_id,String follow_scree_name,String follow_token){
    	WeiboParameters bundle=new WeiboParameters();
		bundle.add("uid", follow_user_id);
		bundle.add("screen_name", follow_scree_name);
		bundle.add("source", follow_token);
		Weibo weibo=Weibo.getInstance();
		String url=weibo.SERVER+"friendships/create.json";
		AsyncWeiboRunner followRunner=new AsyncWeiboRunner(weibo);
		// The reply goes to WeiboFollowListener; this method returns before it arrives.
		followRunner.request(context, url, bundle, "POST", new WeiboFollowListener(this));
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.share_dialog_weibo);  
		
		context=this;
		
		messageEdit=(EditText)this.findViewById(R.id.shareMessage);
		
		photoView=(ImageView)this.findViewById(R.id.sharePhoto);
		
		screenNameView=(TextView)this.findViewById(R.id.screenName);
		scoreView=(TextView)this.findViewById(R.id.scoreTextView);
		
		shareButton=(ImageButton)this.findViewById(R.id.shareBtn);
		// The button stays disabled until dispatchHookEvent receives code 20002 with the share content.
		shareButton.setEnabled(false);
		cancelButton=(ImageButton)this.findViewById(R.id.cancelBtn);
		
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		cancelButton.setOnClickListener(new CloseClickListener(this));
		
		// Computed on every onCreate; until then both path fields keep their initial values.
		cacheDir=getFilesDir().getAbsolutePath()+"/";
		
		picFilePath=cacheDir + picFileName; 
		
		// dispatchHookEvent has branches for codes 200111, 20002 and 200009. Code 200010 has no branch
		// there.
		ViewState picState=new ViewState();
		picState.setIndex(200111);
		// These registrations use the inherited currentActivity, while requestShareInfo passes
		// this directly.
		picState.setActivity(this.currentActivity);
			
		HandheldContext.addItem(picState);
		
		ViewState shareState=new ViewState();
		shareState.setIndex(20002);
		shareState.setActivity(this.currentActivity);
		HandheldContext.addItem(shareState);
			
		ViewState tokenState=new ViewState();
		tokenState.setIndex(200010);
		tokenState.setActivity(this.currentActivity);
		HandheldContext.addItem(tokenState);
		
		ViewState namestate=new ViewState();
		namestate.setIndex(200009);
		namestate.setActivity(this.currentActivity);
		HandheldContext.addItem(namestate);
		
	}
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	 
    	 // Removing the picture means the next dialog's 200111 event shows no photo until the file
    	 // is written again.
    	 File picFile=new File(picFilePath);
    	 
    	 if(picFile.exists()){
    		 picFile.delete();
    	 }
     }
    
    

	@Override
	public final void dispatchHookEvent(Object... arg0) {
		// A code that is not an integer throws NumberFormatException. Codes without a branch are
		// ignored.
		int returnCode = Integer.parseInt(arg0[0].toString());
		
		if(returnCode==20002){
			String result=arg0[1].toString();
			// The three values come from the JSON string in arg0[1] through
			// CommonUtils.getJsonValue.
			blogContent=CommonUtils.getJsonValue(result, "blogContent");
			blogScore=CommonUtils.getJsonValue(result, "blogScore");
			mcId=CommonUtils.getJsonValue(result, "mcId");
			
			messageEdit.setText(blogContent);
			scoreView.setText(blogScore);
			shareButton.setEnabled(true);
		}
		else if(returnCode==200009){
			// Names longer than four characters are cut to four plus an ellipsis: ABCDEFG becomes
			// ABCD..., while ABCD stays as it is.
			if(screenName.length()>4)
				screenName=screenName.substring(0,4)+"...";
			screenNameView.setText(screenName);
		}
		else if(returnCode==200111){
			File file=new File(picFilePath);
			// Without the file, the photo view keeps the visibility the layout gave it.
			if(file.exists()){//判断文件是否存在
				Bitmap bitmapimg=BitmapFactory.decodeFile(picFilePath);
				photoView.setImageBitmap(bitmapimg);
				photoView.setVisibility(View.VISIBLE);
			}
		}
	}
    
    public final void requestShareInfo(){
    	// Code 20005 has no branch in dispatchHookEvent.
    	ViewState state=new ViewState();
		state.setIndex(20005);
		state.setActivity(this);
		HandheldContext.addItem(state);
    }
	
}
