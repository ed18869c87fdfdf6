/*
 * A custom title bar, built as a RelativeLayout, that inflates a home button area, a title area
 * and an action button area, each able to show either text or an image. The XML constructor reads
 * title, colors, visibility, drawables and background from the ActionBar styleable and applies
 * them through the public setters. For that reason the stored text colors are read before the
 * setters that use them. After the first layout, the widths of the two button areas are subtracted
 * from the screen width to size the title area. A touch released on a button area calls its
 * registered listener; the home area falls back to sending back to an attached gsBaseFragment or
 * finishing the hosting Activity.
 */
package com.ellano.gsbase.gswidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.gsbase.R;
import com.ellano.gsbase.gsbaseui.gsBaseFragment;

public class ActionBar extends RelativeLayout implements View.OnTouchListener {

	/**
	 * width is the display width in pixels, taken in Init; widthLeft and widthRight are the
	 * measured button area widths and stay 0 until their first layout.
	 */
	int width, widthLeft, widthRight;
	private TextView txtHome, txtTitle, txtAction;
	private ImageView btnHome, btnAction, imgTitle;
	private RelativeLayout btnHomeLay, btnActionLay,titleLay;
	private OnClickListener homeClick;
	private OnClickListener actionClick;
	private Fragment fragment;
	/**
	 * Defaults to white; setTitle and setActionTitle apply these fields each time they are called,
	 * so the values must be set before those calls.
	 */
	int titleTexColor = Color.WHITE, actionTexColor = Color.WHITE;//标题栏和最右侧按钮各自的字体颜色
	/**
	 * Kept so getHomeDrawableResId can report it; stays 0 until setHomeDrawable runs.
	 */
	private int homeDrawableid;//标题栏返回按钮的图标，此处记住当前的值，以备使用

	public ActionBar(Context context) {
		super(context);
		Init(context);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		Init(context);

		// 获得布局文件中赋值的属性
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.ActionBar);

		//设置标题栏文本和字体颜色
		String title = array.getString(R.styleable.ActionBar_Title);
		//标题栏的字体颜色
		titleTexColor = array.getColor(R.styleable.ActionBar_titleTexColor,context.getResources().getColor(android.R.color.white));
		// The title color was read just above, so setTitle applies it here.
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		//设置是否显示标题栏返回按钮
		setShowHome(array.getBoolean(R.styleable.ActionBar_showHome, true));

		//设置是否显示标题栏最右边按钮，先获取是否显示标题栏最右侧的图标，然后获取是否显示，再设置图标
		boolean showActionDrawable = array.getBoolean(R.styleable.ActionBar_showActionDrawable, true);

		// The action area's visibility is applied even when showActionDrawable is false. In that
		// case the icon, text and actionTexColor attributes are not read, and actionTexColor stays
		// white.
		setShowAction(array.getBoolean(R.styleable.ActionBar_showAction, false));
		if (showActionDrawable){
			//设置标题栏最右侧的图标。
			int drawID = array.getResourceId(R.styleable.ActionBar_ActionDrawable, 0);
			if (drawID != 0) {
				setActionDrawable(drawID);
			}
			//设置最右侧按钮的文本
			String actionTitle = array.getString(R.styleable.ActionBar_ActionTitle);
			//最右侧按钮的字体颜色，未设置时同标题栏
			actionTexColor = array.getColor(R.styleable.ActionBar_actionTexColor, titleTexColor);
			if (!TextUtils.isEmpty(actionTitle)) {
				setActionTitle(actionTitle);
			}
		}


		// The home icon is applied only when the home area is visible, defaulting to icon_back; a
		// hidden home area leaves homeDrawableid at 0.
		if (btnHomeLay.getVisibility() == VISIBLE) {
			setHomeDrawable(array.getResourceId(R.styleable.ActionBar_HomeDrawable, R.mipmap.icon_back));
		}

		// backcolor is a color string passed to Color.parseColor, e.g. "#FF0000"; a missing or
		// empty value falls back to #585858. A string that parseColor cannot read throws
		// IllegalArgumentException.
		String backcolor=array.getString(R.styleable.ActionBar_backcolor);
		if (TextUtils.isEmpty(backcolor)){
			setBackgroundColor(Color.parseColor("#585858"));
		}
		else{
			setBackgroundColor(Color.parseColor(backcolor));
		}
		// Recycled only after the last attribute read, since the TypedArray must not be used
		// afterwards.
		array.recycle();
	}

	/**
	 * Inflates into this view, so the child lookups below succeed; every setter depends on the
	 * fields assigned here.
	 */
	private void Init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.actionbar, this);

		btnHomeLay = (RelativeLayout) findViewById(R.id.btnHome_lay);
		btnActionLay = (RelativeLayout) findViewById(R.id.btnAction_lay);
		titleLay=(RelativeLayout)findViewById(R.id.title_lay);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgTitle = (ImageView) findViewById(R.id.imgTitle);
		txtHome = (TextView) findViewById(R.id.txtHome);
		btnHome = (ImageView) findViewById(R.id.btnHome);
		txtAction = (TextView) findViewById(R.id.txtAction);
		btnAction = (ImageView) findViewById(R.id.btnAction);

		// Touch listeners rather than click listeners; the actual handling happens in onTouch on
		// ACTION_UP.
		btnHomeLay.setOnTouchListener(this);
		btnActionLay.setOnTouchListener(this);

		// The width comes from the default display, not the parent, so the title sizing assumes
		// the bar spans the full screen width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;

		// Each listener records its area's width once and removes itself; whichever fires second
		// sees both widths non-zero and resizes the title. If either width measures 0, the title
		// is never resized.
		btnHomeLay.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						widthLeft = btnHomeLay.getWidth();
						if (widthRight != 0) {
							changeTitleWidth();
						}
						btnHomeLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
		btnActionLay.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						widthRight = btnActionLay.getWidth();
						if (widthLeft != 0) {
							changeTitleWidth();
						}
						btnActionLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
	}

	private void changeTitleWidth() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLay
				.getLayoutParams();
		// E.g. a 1080 px screen with 144 px home and action areas gives a 792 px title area.
		params.width = width - widthLeft - widthRight;
		titleLay.setLayoutParams(params);
	}


	/**
	 * 获取当前设置标题栏返回按钮的图标
     */
	public int getHomeDrawableResId() {
		return homeDrawableid;
	}

	/**
	 * 绑定标题栏Home按钮点击监听，当点击此按钮，并且home按钮被设置为可以显示
	 * 时触发这个监听方法。
	 */
	public void setOnClickHomeListener(OnClickListener listener) {
		homeClick = listener;
	}

	/**
	 * 绑定标题栏Action按钮点击监听，当点击此按钮，并且Action按钮被设置为可以显示
	 * 时触发这个监听方法。
	 */
	public void setOnClickActionListener(OnClickListener listener) {
		actionClick = listener;
	}

	/**
	 * 主要应用在标题栏的右按钮
     */
	public void EnabledAction(boolean enabled){
		btnActionLay.setEnabled(enabled);
	}

	/**
	 * 设置标题栏的背景颜色
	 */
	public void setBackgroundColor(Context context, int colorId) {
		// The context is not used, and colorId is applied as a color value rather than a resource
		// id.
		this.setBackgroundColor(colorId);
	}

	/**
	 * 设置标题栏返回按钮是否显示
     */
	public void setShowHome(boolean show) {
		// INVISIBLE keeps the area in the layout with its width, so changeTitleWidth still
		// accounts for it when hidden.
		btnHomeLay.setVisibility(show ? VISIBLE : INVISIBLE);
	}

	/**
	 * 设置标题栏最右侧按钮是否显示
     */
	public void setShowAction(boolean show) {
		btnActionLay.setVisibility(show ? VISIBLE : INVISIBLE);
	}

	/**
	 * 设置标题栏上的文本
     */
	public void setTitle(String Title) {
		// The title shows either text or an image; each title setter hides the other view.
		imgTitle.setVisibility(View.GONE);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(Title);
		txtTitle.setTextColor(titleTexColor);
	}

	/**
	 * 设置标题栏上的文本
     */
	public void setTitle(int resid) {
		imgTitle.setVisibility(View.GONE);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(resid);
		txtTitle.setTextColor(titleTexColor);
	}

	/**
	 * 设置标题的图标
     */
	public void setTitleDrawAble(int resId){
		imgTitle.setVisibility(View.VISIBLE);
		txtTitle.setVisibility(View.GONE);
		imgTitle.setImageResource(resId);
	}

	/**
	 * 设置返回按钮的文本
     */
	public void setHomeTitle(String Title) {
		// The home area likewise toggles between text and image; setHomeTitle leaves
		// homeDrawableid unchanged.
		btnHome.setVisibility(View.GONE);
		txtHome.setVisibility(View.VISIBLE);
		txtHome.setText(Title);
	}

	/**
	 * 设置返回按钮的图标
     */
	public void setHomeDrawable(int resid) {
		btnHome.setVisibility(View.VISIBLE);
		txtHome.setVisibility(View.GONE);
		btnHome.setImageResource(resid);
		homeDrawableid = resid;
	}

	/**
	 * 设置最右侧按钮的文本
     */
	public void setActionTitle(String Title){
		btnAction.setVisibility(View.GONE);
		txtAction.setVisibility(View.VISIBLE);
		txtAction.setText(Title);
		txtAction.setTextColor(actionTexColor);
	}

	/**
	 * 设置最右侧按钮的文本
     */
	public void setActionTitle(int resid) {
		btnAction.setVisibility(View.GONE);
		txtAction.setVisibility(View.VISIBLE);
		txtAction.setText(resid);
		txtAction.setTextColor(actionTexColor);
	}

	/**
	 * 设置最右侧按钮的图标
     */
	public void setActionDrawable(int resId) {
		btnAction.setVisibility(View.VISIBLE);
		txtAction.setVisibility(View.GONE);
		btnAction.setImageResource(resId);
	}

	/**
	 * 设置Title的字体大小
     */
	public void setTitleFontSize(int unit, float size){
		if (txtTitle != null){
			txtTitle.setTextSize(unit, size);
		}
	}

	/**
	 * 获取标题栏的TextView
	 * @return 返回当前的TextView
     */
	public TextView getTitleView(){
		// Returns txtTitle as found in Init, which is null only if the inflated layout lacks that
		// id.
		return txtTitle != null ? txtTitle : null;
	}

	/**
	 * 标题栏按钮点击监听实现和标题栏默认对返回按钮的处理
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts; down and move are ignored. Returning false leaves the event
		// unconsumed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (v == btnHomeLay) {
				if (homeClick != null) {
					homeClick.onClick(v);
				} else {
					// With no home listener, a gsBaseFragment whose FragmentManager has back stack
					// entries receives a synthetic back key. Otherwise getContext() is cast to
					// Activity and finished, so in that case the bar must sit in an Activity
					// context.
					if (fragment != null && fragment instanceof gsBaseFragment && fragment.getFragmentManager().getBackStackEntryCount() > 0) {
						// The event is built with -1 as its key code; KEYCODE_BACK reaches the
						// fragment only through onKeyDown's code argument.
						KeyEvent ke = new KeyEvent(KeyEvent.ACTION_DOWN, -1);
						((gsBaseFragment) fragment).onKeyDown(KeyEvent.KEYCODE_BACK, ke);
					} else {
						((Activity) getContext()).finish();
					}
				}
			} else if (v == btnActionLay) {
				// The action area has no default behaviour; without a listener a release does
				// nothing.
				if (actionClick != null)
					actionClick.onClick(v);
			}
		}
		return false;
	}

	/**
	 * 设置关联的Fragment，返回按钮据此处理回退栈
     */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
}
