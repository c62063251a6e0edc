/*
 * Builds the home screen: an ad banner, a paged row of limit offers and a list of group offers,
 * each filled from its own request. onCreate wires the views, stores the default city under
 * "CityId" and sends a signed token request. Everything else loads only after that request
 * succeeds. handleResponse tells responses apart by the type code given to each Request, and one
 * response can start the next requests. Picking a city through CityActivity updates both the
 * cityId field and the stored "CityId", then reloads both lists. The banner rotates on a Handler
 * timer that the pause flag can skip once, and onDestroy stops it.
 */
package com.brinevo.glw.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.common.AdGroup;
import com.brinevo.abase.common.AdView;
import com.brinevo.abase.common.OnAdTap;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.core.SimpleObject;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.Md5Util;
import com.brinevo.abase.util.SettingUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.base.HomeAd;
import com.brinevo.glw.base.HomeLimitAdapter;
import com.brinevo.glw.group.GroupActivity;
import com.brinevo.glw.group.GroupAdapter;
import com.brinevo.glw.group.GroupDetailActivity;
import com.brinevo.glw.group.LimitActivity;
import com.brinevo.glw.my.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirstActivity extends GlwBaseActivity implements View.OnClickListener, OnAdTap {

	/**
	 * Request type codes that are passed to each Request and compared in handleResponse; GET,
	 * LOGIN and GET2 come from the base class.
	 */
	public final static int HOME_AD = 1;
	public final static int LIMIT_LIST = 2;
	public final static int GROUP_LIST = 3;
	public final static int NOT_RESERVE_LIST = 4;
	private AdGroup adGroup;
	private AdView adView;
	private ViewPager pLimit;
	private TextView tCity;
	/**
	 * The group list sends this field, but loadList reads the stored "CityId" setting, so every
	 * change must update both, as onCreate and onActivityResult do.
	 */
	private long cityId=2;
	ImageView iReserveImage;
	EditText ePhone;
	View iSearch;
	/**
	 * Ads from the last HOME_AD response, in the same order their images were added to adGroup, so
	 * a banner position can be used as an index here.
	 */
	List<HomeAd> ads;
	boolean pause = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.first);
		super.onCreate(savedInstanceState);
		
		adGroup = (AdGroup) this.findViewById(R.id.adGroup);
		adView = (AdView) this.findViewById(R.id.adView);
		adGroup.setOnAdTap(this);
		
		// The group list uses GroupAdapter through the base list helpers; the limit offers use the
		// separate ViewPager below.
		adapter = new GroupAdapter(this);
		initXList();
		
		pLimit = (ViewPager) this.findViewById(R.id.pLimit);
		
		View lGroup = findViewById(R.id.lGroup);
		View lAllGroup = findViewById(R.id.lAllGroup);
		View lLimit = findViewById(R.id.lLimit);
		View lAllLimit = findViewById(R.id.lAllLimit);
		View lNear = findViewById(R.id.lNear);
		View lQuote = findViewById(R.id.lQuote);
		View lReserve = findViewById(R.id.lReserve);
		
		tCity = (TextView) this.findViewById(R.id.tCity);
		iReserveImage = (ImageView) findViewById(R.id.iReserveImage);
		ePhone = (EditText) findViewById(R.id.ePhone);
		iSearch = findViewById(R.id.iSearch);
		iSearch.setOnClickListener(this);
		tCity.setOnClickListener(this);
		lGroup.setOnClickListener(this);
		lAllGroup.setOnClickListener(this);
		lLimit.setOnClickListener(this);
		lAllLimit.setOnClickListener(this);
		lNear.setOnClickListener(this);
		lQuote.setOnClickListener(this);
		lReserve.setOnClickListener(this);
		
		// Stored so that loadList, which reads the setting rather than the field, asks for the
		// same city as list().
		SettingUtil.setValue(this, "CityId", cityId+"");
		
		// The keyboard's search key behaves like a tap on the search icon. Returning true consumes
		// every editor action, not only search.
		ePhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		        	onClick(iSearch);
		        }
		        return true;
		    }
		});
		
		// The token request comes first, and the ad, list and login requests are sent only from
		// its success branch in handleResponse. The sign is an MD5 of a fixed prefix followed by
		// the phone, IMEI and IMSI in that order, so changing any of these params means changing
		// the signed string the same way.
		Request request = new Request(GET, "/user/getToken");
		request.addParam("phone", "1");
		request.addParam("imei", AUtil.getImei(this));
		request.addParam("imsi", AUtil.getImsi(this));
		request.addParam("sign", Md5Util.md5("SIGN_KEY_PLACEHOLDER" + "1" + AUtil.getImei(this) + AUtil.getImsi(this)));
		request.setResponseType(new TypeToken<BaseResponse>() {}.getType());
		run(request);
				
		AUtil.loadImage(this, iReserveImage, "http://203.0.113.10/res/res/seckill/seckill_img.jpg");
	}
	@Override
	public void onClick(View view) {
		// Request code 1 is what onActivityResult checks to recognise the city picker's answer.
		if( view.getId() == R.id.tCity ){
			AUtil.startForResult(this, CityActivity.class, 1);
		}
		else if( view.getId() == R.id.lGroup || view.getId() == R.id.lAllGroup ){
			AUtil.start(this, GroupActivity.class);
		}		
		else if( view.getId() == R.id.lNear ){
			String type = "nearCourse";
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			AUtil.start(this, GroupActivity.class, bundle);
		}
		else if( view.getId() == R.id.lLimit ){
			String type = "notReserve";
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			AUtil.start(this, LimitActivity.class, bundle);
		}
		else if( view.getId() == R.id.lReserve ){
			Bundle bundle = new Bundle();
			bundle.putString("type", "seckill");
			AUtil.start(this, LimitActivity.class, bundle);
		}
		// The checks from here on are separate ifs rather than else-ifs, but each tests a
		// different view id, so a tap still starts at most one screen.
		if( view.getId() == R.id.lAllLimit ){
			Bundle bundle = new Bundle();
			bundle.putString("type", "limit");
			AUtil.start(this, LimitActivity.class, bundle);
		}
		if( view.getId() == R.id.lQuote ){		
			if (!UserUtil.isLogin(this)) {
				AUtil.hint(this, "请登录后再侃价");
			} else {		
				AUtil.start(this, QuoteActivity.class);
			}
		}
		// Banner image tap: the view's tag is the HomeAd set while the banner was built. Ads of
		// type 3 open nothing, and the others open the detail screen with the ad's item id and
		// type.
		if( view.getId() == R.id.iImage ){
			HomeAd homeAd = (HomeAd) view.getTag();
				if (homeAd.getType() != 3) {
					CourseItem courseItem = new CourseItem();
					courseItem.setCourseId(homeAd.getCourseId());
					courseItem.setType(homeAd.getSkipType());
					Bundle bundle = new Bundle();					
					bundle.putLong("itemId", homeAd.getCourseItemId());
					bundle.putInt("type", homeAd.getType());
					AUtil.start(this, GroupDetailActivity.class, bundle);
				}
			
		}else if( view.getId() == R.id.lLimit1 || view.getId() == R.id.lLimit2 ){
			// The tag is the CourseItem attached while the limit pages were built in
			// handleResponse.
			CourseItem courseItem = (CourseItem) view.getTag();			
			Bundle bundle = new Bundle();
			bundle.putLong("itemId", courseItem.getId());
			bundle.putInt("type", courseItem.getType());
			AUtil.start(this, GroupDetailActivity.class, bundle);
		}
		else if( view.getId() == R.id.iSearch ){	
			String key = ePhone.getText().toString();
			// An empty search key does nothing and opens no screen.
			if(StringUtil.isEmpty(key)){
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("type", "search");
			bundle.putString("key", key);
			AUtil.start(this, GroupActivity.class, bundle);
		}
	}
	/**
	 * A page value of -1 means there are no more pages, so no request is sent.
	 */
	public void nextList(){
		if( page != -1 ){
			page++;
			list();
		}
	}
	@Override
	protected void list(){
		// Asks for page 1 with up to 50 group offers for the current cityId and the stored
		// coordinates. The GROUP_LIST branch replaces the rows with the result.
		Request request = new Request(GROUP_LIST, "/courseItem/list");
		request.setResponseType(new TypeToken<BaseResponse<CourseItem>>() {}.getType());
		request.addParam("type", "group");
		request.addParam("cityId", cityId);
		request.addParam("longitude", SettingUtil.getLongitude(this));
		request.addParam("latitude", SettingUtil.getLatitude(this));
		request.addParam("page", 1);
		request.addParam("pageSize", 50);
		run(request);	
	}
	/**
	 * Sends the limit request and then the group request one after the other. Each response is
	 * handled by its own type code, so the order in which they arrive does not matter.
	 */
	private void loadList(){
		Request request = new Request(LIMIT_LIST, "/courseItem/list");
		request.addParam("type", "limit");
		request.addParam("cityId", SettingUtil.getValue(this, "CityId"));
		request.addParam("longitude", SettingUtil.getLongitude(this));
		request.addParam("latitude", SettingUtil.getLatitude(this));
		request.setResponseType(new TypeToken<BaseResponse<CourseItem>>() {}.getType());
		run(request);	
		
		list();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			// Code 1 is the city picker: the city comes back as the "obj" extra set by
			// CityActivity.finishWithCity. It updates the label, the field and the stored setting,
			// then reloads both lists.
			if(requestCode == 1){
				SimpleObject obj = (SimpleObject) data.getSerializableExtra("obj");
				tCity.setText(obj.getName());				
				cityId = obj.getId();
				SettingUtil.setValue(this, "CityId", cityId+"");
				loadList();
			}
			else {
				if (data == null) {
					return;
				}
				String msg = "";
				// Any other successful result is read as a payment result. "success", "fail" and
				// "cancel" are compared ignoring case, and any other value shows an empty toast.
				String payResult = data.getExtras().getString("pay_result");
		 		if (payResult.equalsIgnoreCase("success")) {
					msg = "支付成功！";
				} else if (payResult.equalsIgnoreCase("fail")) {
					msg = "支付失败！";
				} else if (payResult.equalsIgnoreCase("cancel")) {
					msg = "用户取消了支付";
				}
				AUtil.Toast(this, msg);
			}
		}
		// The base class sees every result, including ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	@SuppressWarnings("unchecked")
	public void handleResponse(int type, BaseResponse res){
		// If the base check fails, no branch runs for any response type.
		if(res.check(this)==false){ return; }
		if(type==GET){
			if(res.isSuccess()){
					// After a good token, three requests start: the banner ads, both offer lists
					// through loadList, and, for a user who is already logged in, a fresh login
					// with the stored phone and password.
					Request request = new Request(HOME_AD, "/homeAd/list");
					request.setResponseType(new TypeToken<BaseResponse<HomeAd>>() {}.getType());
					run(request);	
					loadList();
					if (UserUtil.isLogin(this)) {
						Request loginRequest = new Request(LOGIN, "/user/login");
						loginRequest.setResponseType(new TypeToken<BaseResponse<User>>() {}.getType());
						loginRequest.addParam("phone", UserUtil.getPhone(this));
						loginRequest.addParam("pwd", UserUtil.getPwd(this));
						run(loginRequest);
					}
			}
			else {
				AUtil.hint(this, res.getMsg());
			}
		}		
		if(type==HOME_AD){
			if(res.isSuccess()){
				ads = res.getItems();
				
				LayoutInflater inflater = getLayoutInflater();
				int count = 0;
				// Each ad gets its own ad_view inflation, and only its ImageView ends up in
				// adGroup.
				for(int i=0; i<ads.size(); i++) {					
					LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.ad_view, null);
					LinearLayout linearLayout = (LinearLayout) adLayout.findViewById(R.id.linearLayout1);
					ImageView imageView = (ImageView) adLayout.findViewById(R.id.iImage);
					
					AUtil.loadImage(this, imageView, ads.get(i).getImgUrl()+"");
					
					// Android refuses to add a view that still has a parent, so the inflated
					// container is emptied before the image moves into adGroup.
					linearLayout.removeAllViews();
					// The onClick iImage branch reads this tag.
					imageView.setTag(ads.get(i));
					adGroup.addView(imageView);
					count++;
				}
				// count ends equal to ads.size(); the page indicator gets that count and starts on
				// page 0.
				adView.setCount(count);
				adView.generatePageControl(0);
				adGroup.setScrollToScreenCallback(adView);	
				// Rotation starts only for two or more ads; with one ad no timer is posted.
				if( ads.size()>1 )handler.postDelayed(runnable, 5000);
			}
			else {
				AUtil.hint(this, res.getMsg());
			}
		}	
		if(type==LIMIT_LIST){
			if(res.isSuccess()){
				List<CourseItem> items = res.getItems();
				if(items==null) return;
				List<View> views = new ArrayList<View>();
				LayoutInflater inflater = getLayoutInflater();
				// Two items go on each page: with 5 items, pages start at i = 0, 2 and 4. The last
				// page holds only item 4 and hides its second image and buy view.
				for(int i=0; i<items.size(); i+=2) {
					RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.home_limit_item, null);
					View lLimit1 = itemLayout.findViewById(R.id.lLimit1);
					View lLimit2 = itemLayout.findViewById(R.id.lLimit2);
					
					CourseItem item1 = items.get(i);
					TextView tEndDate1 = (TextView) itemLayout.findViewById(R.id.tEndDate1);
					TextView tClub1 = (TextView) itemLayout.findViewById(R.id.tClub1);
					TextView tPrice1 = (TextView) itemLayout.findViewById(R.id.tPrice1);
					ImageView iImage1 = (ImageView) itemLayout.findViewById(R.id.iImage1);
					tEndDate1.setText(item1.getEndDate());
					tClub1.setText(item1.getCourseName());
					tPrice1.setText("￥"+item1.getPrice());
					AUtil.loadImage(this, iImage1, item1.getImgUrl1());
					lLimit1.setOnClickListener(this);
					lLimit1.setTag(item1);
					
					
					// The second slot is filled only if there is an item after i.
					if(i+1<items.size()){
						CourseItem item2 = items.get(i+1);
						TextView tEndDate2 = (TextView) itemLayout.findViewById(R.id.tEndDate2);
						TextView tClub2 = (TextView) itemLayout.findViewById(R.id.tClub2);
						TextView tPrice2 = (TextView) itemLayout.findViewById(R.id.tPrice2);
						ImageView iImage2 = (ImageView) itemLayout.findViewById(R.id.iImage2);
						tEndDate2.setText(item2.getEndDate());
						tClub2.setText(item2.getCourseName());
						tPrice2.setText("￥"+item2.getPrice());
						AUtil.loadImage(this, iImage2, item2.getImgUrl1());
						lLimit2.setOnClickListener(this);
						lLimit2.setTag(item2);
					}
					else{					
						ImageView iImage2 = (ImageView) itemLayout.findViewById(R.id.iImage2);
						View tBuy2 = itemLayout.findViewById(R.id.tBuy2);
						iImage2.setVisibility(View.GONE);
						tBuy2.setVisibility(View.GONE);
					}				
					views.add(itemLayout);
				}
				// A new adapter is set on every response, so a city change rebuilds all limit
				// pages.
				HomeLimitAdapter mPagerAdapter = new HomeLimitAdapter(views);
				pLimit.setAdapter(mPagerAdapter);
			}
			else {
				AUtil.hint(this, res.getMsg());
			}
		}
		if(type==GROUP_LIST){
			List<CourseItem> records = res.getItems();
			if(records==null)return;
			// Every group request asks for page 1, so isAppend is cleared before each update.
			isAppend = false;
			updateXList(records, res.getRowCount());
			AUtil.setListViewHeight(xListView);
		}
		if(type==GET2){
			Map<String,String> map=(Map<String, String>) res.getObj();
			String tn=map.get("tn");	
		}	
	}
	
	/**
	 * Created with the activity on the main thread, so the runnable below runs there and can touch
	 * the banner views.
	 */
	Handler handler = new Handler();
	// Rotates the ad banner every 5 seconds, skipping one turn after a manual scroll
	Runnable runnable = new Runnable() {		
		@Override
		public void run() {
			if(pause){
				pause=false;
			} else {
				adGroup.change();
			}
			// The runnable posts itself again on every pass, so it runs until onDestroy removes
			// it.
			handler.postDelayed(this, 5000);
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the self-reposting loop, which would otherwise keep running after the activity is
		// gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	@Override
	public void toDetail(int index) {
		// index is the banner position, which lines up with ads because images were added in list
		// order. This follows the same type 3 rule as the image tap in onClick.
		HomeAd homeAd = ads.get(index);
		if (homeAd.getType() != 3) {
			CourseItem courseItem = new CourseItem();
			courseItem.setCourseId(homeAd.getCourseId());
			courseItem.setType(homeAd.getSkipType());
			Bundle bundle = new Bundle();					
			bundle.putLong("itemId", homeAd.getCourseItemId());
			bundle.putInt("type", homeAd.getType());
			AUtil.start(this, GroupDetailActivity.class, bundle);
		}
	}
	
	@Override
	public void onScroll(){
		pause=true;
	}
}
