/*
 * Shows one of four itemised billing lists (calls, messages, value-added services, data usage),
 * chosen by the integer "type" extra parsed in onCreate. The user picks start and end dates, and
 * onClick checks them and queues a ViewState request through HandheldContext.addItem. Results come
 * back through dispatchHookEvent, which builds a three-column SimpleAdapter from the matching bean
 * list, or through onHookEvent when there is no data. Tapping a row opens a full-screen popup with
 * every field of that bean. For type 4 the list is not shown here but handed to
 * DetailInternetActivity, and Back rebuilds the query index page in the parent frame and destroys
 * this page by its type-specific id.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ArticleBean;
import com.cn.dorvebex.bean.ContactBean;
import com.cn.dorvebex.bean.ProductBean;
import com.cn.dorvebex.bean.UserProfile;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailInventoryActivity extends SecondePageParentActivity implements OnItemClickListener,OnClickListener{

     /**
      * Column headers whose labels dispatchHookEvent sets for the current type.
      */
     private TextView titleText,name1Text,name2Text,name3Text;
     /**
      * Popup content, inflated on the first row tap and reused after that; type never changes for
      * the activity's life, so the same layout and cached TextViews fit every later tap.
      */
     private View detailView;
     //通话 变量
     private TextView callStartTimeText,callDurationText,callTypeText,
     oppositeNumberText,addressText,messageTypeText,
     basicFeeText,longDistanceFeeText,restFeeText,
     favorableText,callCountText;
     //短信变量
	 private TextView messageStartTimeText,messageOppositeNumberText,
     messageCommTypeText,messageCostText;
	 
	 /**
	  * Each holds the latest result list for one type, and only the current type's list is filled.
	  * onItemClick indexes into the same list the adapter rows were built from, so a row position
	  * maps straight to its bean.
	  */
	 private List callList,messageList,valueList,networkList;
	 
	 //增 值 详 情
	 private TextView valueStartTimeText,valueBusinessTypeText,valueReceiveNumberText,valueServiceDealerText,
	          valueBusinessNameText,valueBusinessCodeText,valueCountTypeText,valueCostText; 

     //上网详单
	 private TextView netStartTimeText,netCallTypeText,netDurationText,
	                  netFlowText,netRoamingText,netCostText;
	 /**
	  * 1 = calls, 2 = messages, 3 = value-added services, 4 = data usage; set once in onCreate and
	  * checked by every handler.
	  */
	 private int type;
	 EditText startDateEdit,endDateEdit;
	 /**
	  * Chosen dates read by onClick for validation and for the yyyyMMdd request parameters;
	  * onClick adds 1 to the months, so they hold zero-based Calendar months.
	  */
	 int startYear,startMonth,startDay;
	 int endYear,endMonth,endDay;
	 private ImageButton queryButton;
	 /**
	  * Today's date, taken in onCreate and used as the starting date of every DatePickerDialog.
	  */
	 private int pickerYear,pickerMonth,pickerDay;
	 private LinearLayout progressLayout,contentLayout;
	 private ListView listView;
	 private LayoutInflater layoutInflater;
	
	/**
	 * 点击列表项，弹出该条记录的详情
	 */
     @Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {
		
		// Each branch casts to the bean class its list holds. The bean getters serve as generic
		// slots, so the label prefix on each line, not the getter name, tells what the field
		// shows.
		if(type ==1){
			
			ProductBean product = (ProductBean) callList.get(position);
			if(detailView == null){
				detailView = layoutInflater.inflate(R.layout.calldetailinventory, null);	
			    callStartTimeText = (TextView) detailView.findViewById(R.id.startDateId);
			    callDurationText = (TextView) detailView.findViewById(R.id.timeLongId);
			    callTypeText = (TextView) detailView.findViewById(R.id.callTypeId);
			    oppositeNumberText = (TextView) detailView.findViewById(R.id.oppositeNumberId);
			    addressText = (TextView) detailView.findViewById(R.id.addressId);
			    messageTypeText = (TextView) detailView.findViewById(R.id.messageTypeId);
			    basicFeeText = (TextView) detailView.findViewById(R.id.basicId);
			    longDistanceFeeText = (TextView) detailView.findViewById(R.id.longDistanceId);
			    restFeeText = (TextView) detailView.findViewById(R.id.restId);
			    favorableText = (TextView) detailView.findViewById(R.id.favorableId);
			    callCountText = (TextView) detailView.findViewById(R.id.countId);
			}
		        callStartTimeText.setText("起始时间:"+product.getCode()); 
			    callDurationText.setText("通话时长:"+product.getDescription()+"秒"); 
			    callTypeText.setText("呼叫类型:"+product.getCategory());
			    oppositeNumberText.setText("对方号码:"+product.getName());
			    addressText.setText("通话地点:"+product.getBrand());
			    messageTypeText.setText("通话类型:"+product.getModel());
			    basicFeeText.setText("基本或漫游费用:"+product.getColor());
			    longDistanceFeeText.setText("长途费:"+product.getSize());
			    restFeeText.setText("其他费:"+product.getWeight());
			    favorableText.setText("优惠减免:"+product.getPrice());
			    callCountText.setText("总费用:"+product.getStock());
		} else if(type ==2){
			
			ContactBean contact = (ContactBean) messageList.get(position);
			if(detailView == null){
				detailView = layoutInflater.inflate(R.layout.messagelinventory, null);	
			    messageStartTimeText = (TextView) detailView.findViewById(R.id.startDateId);
			    messageCommTypeText = (TextView) detailView.findViewById(R.id.communicationTypeId);
			    messageOppositeNumberText = (TextView) detailView.findViewById(R.id.oppositeNumberId);
			    messageCostText = (TextView) detailView.findViewById(R.id.countCostId);
			}
			 messageStartTimeText.setText("起始时间:"+contact.getEmail());
			 messageCommTypeText.setText("通信类型:"+contact.getAddress());
			 messageOppositeNumberText.setText("对方号码:"+contact.getName());
			 messageCostText.setText("总费用:"+contact.getZipCode());
			 
		} else if(type ==3){
			
			ArticleBean article = (ArticleBean) valueList.get(position);
			if(detailView == null){
				detailView = layoutInflater.inflate(R.layout.appreciationlinventory, null);	
				valueStartTimeText = (TextView) detailView.findViewById(R.id.startDateId);
				valueBusinessTypeText = (TextView) detailView.findViewById(R.id.businessTypeId);
				valueReceiveNumberText = (TextView) detailView.findViewById(R.id.receiveNumberId);
				valueServiceDealerText = (TextView) detailView.findViewById(R.id.serviceDealerId);
				valueBusinessNameText = (TextView) detailView.findViewById(R.id.businessNameId);
				valueBusinessCodeText = (TextView) detailView.findViewById(R.id.businiessCodeId);
				valueCountTypeText = (TextView) detailView.findViewById(R.id.countTypeId);
				valueCostText = (TextView) detailView.findViewById(R.id.countCostId);
			}
				valueStartTimeText.setText("业务使用时间:"+article.getAuthor());
				valueBusinessTypeText.setText("业务类型:"+article.getDate());
				valueReceiveNumberText.setText("接收号码:"+article.getTitle());
				valueServiceDealerText.setText("服务提供商:"+article.getRemark());
				valueBusinessNameText.setText("业务名称:"+article.getUrl());
				valueBusinessCodeText.setText("业务代码:"+article.getStatus());
				valueCountTypeText.setText("计费类型:"+article.getImage());
				valueCostText.setText("总费用:"+article.getType());
			
		} else if(type ==4){
			
			UserProfile userProfile = (UserProfile) networkList.get(position);
			if(detailView == null){
				detailView = layoutInflater.inflate(R.layout.networklinventory, null);	
				netStartTimeText = (TextView) detailView.findViewById(R.id.startDateId);
				netCallTypeText = (TextView) detailView.findViewById(R.id.callTypeId);
				netDurationText = (TextView) detailView.findViewById(R.id.timeLongId);
				netFlowText = (TextView) detailView.findViewById(R.id.flowId);
				netRoamingText = (TextView) detailView.findViewById(R.id.roamingStatusId);
				netCostText = (TextView) detailView.findViewById(R.id.countCostId);
			}
				netStartTimeText.setText("时间:" +userProfile.getName());
				netCallTypeText.setText("通话类型:" + userProfile.getSignature());
				netDurationText.setText("时长:" + userProfile.getEmail());
				netFlowText.setText("流量:" + userProfile.getPosition() + "KB");
				netRoamingText.setText("漫游状态:" + userProfile.getCompany());
				netCostText.setText("总费用:" + userProfile.getGender());
			
		}
	    // A new focusable PopupWindow is made on each tap. Setting a background drawable lets a
	    // touch outside the popup or Back dismiss it on older platform versions.
	    PopupWindow pop = new PopupWindow(detailView,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
	    pop.setAnimationStyle(R.style.PopupAnimation);
	    pop.setFocusable(true);
	    pop.setBackgroundDrawable(new BitmapDrawable());
	    // The popup fills the parent and is centred in the window of the tapped row.
	    pop.showAtLocation(arg1, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Keys param1..param3 must match the "from" array given to SimpleAdapter in dispatchHookEvent, or
	 * the columns stay blank.
	 */
	private static List buildCallItems(List callList) {
		    // Type 1 rows: the code, name and stock slots fill the start time, other party's
		    // number and total cost columns.
		    List items = new ArrayList();
		    for (int i = 0; i < callList.size(); i ++) {
		         Map product = new HashMap();
			    product.put("param1",((ProductBean) callList.get(i)).getCode());
				product.put("param2",((ProductBean) callList.get(i)).getName());
				product.put("param3",((ProductBean) callList.get(i)).getStock());
				items.add(product);
	        }
		    return items;
	}
	
	/**
	 * Type 2 rows: the email, name and zip code slots fill the send time, number and total cost
	 * columns.
	 */
	private static List buildMessageItems(List messageList) {
		    List items = new ArrayList();
		    for (int i = 0; i < messageList.size(); i ++) {
		         Map product = new HashMap();
			    product.put("param1",((ContactBean) messageList.get(i)).getEmail());
				product.put("param2",((ContactBean) messageList.get(i)).getName());
				product.put("param3",((ContactBean) messageList.get(i)).getZipCode());
				items.add(product);
	        }
		    return items;
	}
	
	/**
	 * Type 3 rows: the author, URL and type slots fill the usage time, service name and total cost
	 * columns.
	 */
	private static List buildValueItems(List valueList) {
		    List items = new ArrayList();
		    for (int i = 0; i < valueList.size(); i ++) {
		         Map product = new HashMap();
			    product.put("param1",((ArticleBean) valueList.get(i)).getAuthor());
			    // 业务名称过长时截断显示
			    if(((ArticleBean) valueList.get(i)).getUrl().length()>=10){
			     // Names of 10 or more characters are cut to their first 8 plus "...". For
			     // example, a 12-character name shows 8 characters and "...", and a 9-character
			     // name is shown whole.
			     product.put("param2",((ArticleBean) valueList.get(i)).getUrl().substring(0, 8)+"...");
			    } else {
			     product.put("param2",((ArticleBean) valueList.get(i)).getUrl());
			    }
			    product.put("param3",((ArticleBean) valueList.get(i)).getType());
				items.add(product);
	        }
		    return items;
	}
	
	
	/**
	 * Runs when the request returns no data. It hides both the spinner and the content, so a list
	 * from an earlier query disappears as well, and then runs the parent's handling.
	 */
	@Override
	public final void onHookEvent() {
		Toast.makeText(DetailInventoryActivity.this, "您这段时间没有数据哦", Toast.LENGTH_LONG).show();
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		super.onHookEvent();
	}
	
	/**
	 * args[1] carries the result list, and its element class must match type, because each branch
	 * casts the elements to a different bean class.
	 */
	@Override
	public final void dispatchHookEvent(Object... args) {
			if(type==1){
			 // The list is stored for onItemClick, so adapter rows and detail lookups share
			 // positions.
			 callList = (List<ProductBean>) args[1];
			 SimpleAdapter adapter = new SimpleAdapter(this,buildCallItems(callList),R.layout.detailinventory_context_item,
					        new String[]{"param1","param2","param3"}, new int[]{R.id.leftId,R.id.centerId,R.id.rightId});
			 listView.setAdapter(adapter);	
			 
			 name1Text.setText("起始时间");
			 name2Text.setText("对方号码");
			 name3Text.setText("总费用");
		} else if(type==2){
			messageList = (List<ContactBean>) args[1];
		 SimpleAdapter adapter = new SimpleAdapter(this,buildMessageItems(messageList),R.layout.detailinventory_context_item,
				        new String[]{"param1","param2","param3"}, new int[]{R.id.leftId,R.id.centerId,R.id.rightId});
		 listView.setAdapter(adapter);	
		 name1Text.setText("发送时间");
		 name2Text.setText("对方号码");
		 name3Text.setText("总费用");
		} else if(type==3){
			valueList = (List<ArticleBean>) args[1];
		 SimpleAdapter adapter = new SimpleAdapter(this,buildValueItems(valueList),R.layout.detailinventory_context_item,
				        new String[]{"param1","param2","param3"}, new int[]{R.id.leftId,R.id.centerId,R.id.rightId});
		 listView.setAdapter(adapter);	
		 name1Text.setText("业务使用时间");
		 name2Text.setText("业务名称");
		 name3Text.setText("总费用");
		} else if(type==4){
			networkList = (List<UserProfile>) args[1];
			// Type 4 passes the list to DetailInternetActivity through its static recordList
			// before starting it, along with the raw text of both date fields as startTime and
			// endTime. An empty list shows the no-data toast instead.
			DetailInternetActivity.recordList = (List<UserProfile>)args[1];
			if(networkList.size()>0){
				Intent intent =new Intent(this,DetailInternetActivity.class);
				intent.putExtra("startTime", startDateEdit.getText().toString());
				intent.putExtra("endTime", endDateEdit.getText().toString());
				startActivity(intent);
			}else{
				Toast.makeText(DetailInventoryActivity.this, "您这段时间没有数据哦", Toast.LENGTH_LONG).show();
			 
			}
		}
		// Runs for every type, type 4 included, and ends the loading state that onClick started.
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces this page in the parent frame. The query index is used when
	 * HandheldContext.enterpriseUser is the string "false", and the business query index
	 * otherwise; the chosen id is recorded in tab slot 1.
	 */
	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(this,QueryIndexActivity.class);
		View currentView = null;
			  if(HandheldContext.enterpriseUser.equals("false")) {
			         currentView = frameActivity.activityManager.startActivity("query_index",intent).getDecorView(); 
				     frameActivity.tabActivityIds[1] = "query_index";
				  } else {
					 currentView=frameActivity.activityManager.startActivity("busi_query_index",new Intent(this,BusinessQueryIndexActivity.class)).getDecorView(); 
					 frameActivity.tabActivityIds[1] = "busi_query_index";
				  }
				frameActivity.tabIntents[1] = intent;

		// The old view gets the slide-in-right animation and the new one slide-in-left, and then
		// the container's child is swapped and currentView updated.
		frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		currentView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(currentView);
		frameActivity.currentView = currentView;
		// Destroys this page under the id registered for its type; a type outside 1..4 destroys
		// nothing.
		if (type==1) {
			frameActivity.activityManager.destroyActivity("call_inventory",true);
		}else if(type==2){
			frameActivity.activityManager.destroyActivity("message_inventory",true);
		}else if(type==3){
			frameActivity.activityManager.destroyActivity("appreciation_inventory",true);
		}else if(type==4){
			frameActivity.activityManager.destroyActivity("network_inventory",true);
		}
	}


	@Override
	public void onClick(View v) {
		// onCreate assigns ids 1, 2 and 3. Id 3 is the query button, and any other click comes
		// from a date field and opens the picker.
		if(v.getId()==3){
			boolean	b=true ;
			// A query is sent only when both fields are filled, the years and months match, and
			// the end day is not before the start day, so one query never spans more than a
			// calendar month. Each failure shows its own toast and sends nothing.
			if(startDateEdit.getText().toString().equals("") ||endDateEdit.getText().toString().equals("") ){
				Toast.makeText(DetailInventoryActivity.this,"查询条件不能为空",Toast.LENGTH_LONG).show();
				b=false;
			}else{
				if (startYear!=endYear) {
					Toast.makeText(DetailInventoryActivity.this, "您选择的年份不一致，请重新选择。", Toast.LENGTH_LONG).show();
					b=false;
				}else{
					if (endMonth!=startMonth) {
						Toast.makeText(DetailInventoryActivity.this, "您选择的月份不一致，请重新选择。", Toast.LENGTH_LONG).show();
						b=false;
					}else {
						if (endDay<startDay) {
							Toast.makeText(DetailInventoryActivity.this, "结束日期不可小于开始日期", Toast.LENGTH_LONG).show();
							b=false;
						}
						}
					}
				}
			// The spinner becomes visible before the request; dispatchHookEvent or onHookEvent hides
			// it again.
			if(b){
					ViewState config = new ViewState();	
					this.progressLayout.setVisibility(View.VISIBLE);
					
					// Each type sends its own request index; a type outside 1..4 leaves the index
					// unset.
					if(type == 1){
						config.setIndex(38);
					} else if(type == 2){
						config.setIndex(76);
					} else if(type == 3){
						config.setIndex(304);
					} else if(type == 4) {
						config.setIndex(152);
					}
					
					// 日期格式为 yyyyMMdd
					HashMap<String,String> params = new HashMap<String,String>();
					// The stored month is zero-based, so 1 is added and a zero is put in front
					// when the result is one digit: month 2 becomes "03" and month 10 becomes
					// "11". Days 1..9 are padded the same way, so day 5 gives "05".
					String mon6= String.valueOf(startMonth+1);
					if(startMonth<9) mon6="0"+String.valueOf(startMonth+1);
					String day = String.valueOf(startDay);
					if(startDay<=9) day="0"+String.valueOf(startDay);
					params.put("startTime",String.valueOf(startYear)+String.valueOf(mon6)+String.valueOf(day));
					String mon7= String.valueOf(endMonth+1);
					if(endMonth<9) mon7="0"+String.valueOf(endMonth+1);
					String day2= String.valueOf(endDay);
					if(endDay<=9) day2="0"+String.valueOf(endDay);
					
					// Both values come out as 8 digits, year first, so the server gets two
					// yyyyMMdd strings.
					params.put("endTime",String.valueOf(endYear)+String.valueOf(mon7)+String.valueOf(day2));
					config.setParams(params);			
					// The request carries this activity, whose dispatchHookEvent or onHookEvent
					// ends the loading state.
					config.setActivity(this);
					HandheldContext.addItem(config);	
			}
			
		}else{
			// The clicked date field and this activity go to InventoryDateSetListener. The dialog
			// opens on the date stored in onCreate, not on the field's current value.
			new DatePickerDialog(this, new InventoryDateSetListener(this,v), pickerYear, pickerMonth, pickerDay).show();	
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the page opens, because the date fields are filled
		// through the picker.
		this.getWindow().setSoftInputMode(
                 WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
               );
		setContentView(R.layout.detailinventory);
		name1Text = (TextView) findViewById(R.id.name1Id);
		name2Text = (TextView) findViewById(R.id.name2Id);
		name3Text = (TextView) findViewById(R.id.name3Id);
		startDateEdit = (EditText) findViewById(R.id.startDate);
		queryButton = (ImageButton) findViewById(R.id.queryDetailId);
		endDateEdit = (EditText) findViewById(R.id.endDate);
		progressLayout = (LinearLayout) findViewById(R.id.progressId);
		contentLayout =(LinearLayout) findViewById(R.id.contextId);
		listView = (ListView) findViewById(R.id.contextListId);
		// Replaces the layout ids with 1, 2 and 3, which onClick compares against; after this,
		// findViewById with the old R.id values no longer finds these views.
		startDateEdit.setId(1);
		endDateEdit.setId(2);
		queryButton.setId(3);
		queryButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		startDateEdit.setOnClickListener(this);
		endDateEdit.setOnClickListener(this);
		Calendar calendar = Calendar.getInstance();
		pickerYear = calendar.get(Calendar.YEAR);
	    pickerMonth = calendar.get(Calendar.MONTH);
	    pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
	    layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    // The "type" extra must be present and a decimal string. Values other than 1..4 leave the
	    // title and the header unset.
	    type=Integer.parseInt(getIntent().getExtras().getString("type"));
	    titleText = (TextView) findViewById(R.id.titleId);
		if(type==1){	 
		    	titleText.setText("通话详单");
				super.setupSecondaryHeader("通话详单",R.drawable.call_inventory);
		} else if(type==2){	
				titleText.setText("短信详单");
			    super.setupSecondaryHeader("短信详单",R.drawable.message_inventory);
		}else if(type==3){
			    titleText.setText("增值详单");
			    super.setupSecondaryHeader("增值详单",R.drawable.business_inventory);
		}else if(type==4){
				titleText.setText("上网详单");
				super.setupSecondaryHeader("上网详单",R.drawable.network_invent);
		}	
	}
	
	
	/**
	 * 按键事件：返回键回到上一页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event is routed to onBackClicked and consumed; auto-repeats while
	    // the key is held go to the superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	 onBackClicked();
	    	 return true ;
	    }
		return super.onKeyDown(keyCode, event);
	}

}
