/*
 * Builds a shared screen frame made of a title bar and a content area. onCreate inflates the
 * frame, finds the bar's views and wires its four side views to this activity's click handler.
 * Only after that does it call the subclass's onInit. Subclasses put their own layout into the
 * content area with bindContentView and shape the bar through the setters, where showing a slot's
 * text hides its icon and showing the icon hides the text. Clicks on the left slot end the
 * activity through up(), and clicks on the right slot go to the overridable down() hook.
 */
package com.zalvorix.library.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvorix.library.R;

public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener {
    
    protected View immersionStyleView;
    protected RelativeLayout idContainer;
    protected RelativeLayout appBar;
    protected TextView upText;
    protected ImageView upIcon, titleIcon, downIcon;
    protected TextView title, downText;
    protected FrameLayout container;
    protected ViewGroup rootElement;
    protected LayoutInflater layoutInflater;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = getLayoutInflater();
        // The frame is inflated and then made the content view, so every findViewById below
        // searches inside this frame.
        rootElement = (ViewGroup) layoutInflater.inflate(R.layout.activity_app_container, null);
        setContentView(rootElement);
        container = rootElement.findViewById(R.id.container);
        idContainer = findViewById(R.id.id_container);
        appBar = findViewById(R.id.app_bar);
        upText = findViewById(R.id.up_text);
        upIcon = findViewById(R.id.up_icon);
        title = findViewById(R.id.title);
        titleIcon = findViewById(R.id.title_icon);
        downIcon = findViewById(R.id.down_icon);
        downText = findViewById(R.id.down_text);
        container = findViewById(R.id.container);
        // Only the left and right slots get listeners; the title text and title icon never reach
        // onClick.
        upText.setOnClickListener(this);
        upIcon.setOnClickListener(this);
        downText.setOnClickListener(this);
        downIcon.setOnClickListener(this);
        // onInit runs last so subclasses can rely on every bar view being found and on the
        // container being ready for bindContentView.
        onInit(savedInstanceState);
    }
    
    /**
     * Subclasses set their content and bar state here; savedInstanceState is the same bundle
     * onCreate received.
     */
    protected abstract void onInit(Bundle savedInstanceState);
    
    /**
     * Applies to the root of the frame rather than to the content container, so it sits behind the
     * bar area as well.
     */
    protected void setContainerBackgroundRes(int resId) {
        rootElement.setBackgroundResource(resId);
    }
    
    /**
     * Inflates straight into the content container, so the layout becomes its child; calling this
     * twice adds both layouts one on top of the other.
     */
    protected void bindContentView(int layoutResId) {
        layoutInflater.inflate(layoutResId, container);
    }
    
    protected void bindContentView(View view) {
        container.addView(view);
    }
    
    protected void hideTitleBar() {
        appBar.setVisibility(View.GONE);
    }
    
    protected void setTitleBarColor(int color) {
        appBar.setBackgroundColor(color);
    }
    
    protected void setTitleBarDrawable(int drawable) {
        appBar.setBackgroundResource(drawable);
    }
    
    public void up() {
        finish();
    }
    
    public void setUpText(int resId) {
        setUpText(getResources().getText(resId));
    }
    
    /**
     * Empty or null text hides the left text but leaves the icon as it was; non-empty text shows
     * it and hides the icon.
     */
    public void setUpText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            upText.setVisibility(View.GONE);
        } else {
            upText.setText(text);
            upText.setVisibility(View.VISIBLE);
            upIcon.setVisibility(View.GONE);
        }
    }
    
    public void setUpIcon(int resId) {
        setUpIcon(ContextCompat.getDrawable(this, resId));
    }
    
    /**
     * A null drawable, for example from a missing resource, hides the icon; a real one shows it
     * and hides the left text.
     */
    public void setUpIcon(Drawable drawable) {
        if (drawable == null) {
            upIcon.setVisibility(View.GONE);
        } else {
            upIcon.setImageDrawable(drawable);
            upIcon.setVisibility(View.VISIBLE);
            upText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Overrides the framework setTitle so titles set through Activity show in the bar's own text
     * view; text and title icon exclude each other.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
            titleIcon.setVisibility(View.GONE);
        }
    }
    
    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }
    
    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }
    
    public void setTitleIcon(int resId) {
        setTitleIcon(ContextCompat.getDrawable(this, resId));
    }
    
    public void setTitleIcon(Drawable drawable) {
        if (drawable == null) {
            titleIcon.setVisibility(View.GONE);
        } else {
            titleIcon.setImageDrawable(drawable);
            titleIcon.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }
    }
    
    public void setDownIcon(int resId) {
        setDownIcon(ContextCompat.getDrawable(this, resId));
    }
    
    public void setDownIcon(Drawable drawable) {
        if (drawable == null) {
            downIcon.setVisibility(View.GONE);
        } else {
            downIcon.setImageDrawable(drawable);
            downIcon.setVisibility(View.VISIBLE);
            downText.setVisibility(View.GONE);
        }
    }
    
    public void setDownText(int resId) {
        setDownText(getString(resId));
    }
    
    public void setDownText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            downText.setVisibility(View.GONE);
        } else {
            downText.setText(text);
            downText.setVisibility(View.VISIBLE);
            downIcon.setVisibility(View.GONE);
        }
    }
    
    /**
     * Takes effect only while the right text is visible, so call setDownText first; the argument
     * is a color resource id, unlike setTitleTextColor which takes a color value.
     */
    public void setDownTextColor(int colorResId) {
        if (downText.getVisibility() == View.VISIBLE)
            downText.setTextColor(getResources().getColor(colorResId));
    }
    
    
    /**
     * On Lollipop and later the layout extends behind the system bars and the status bar is made
     * transparent; on KitKat the translucent status and navigation flags are set instead; older
     * versions are left unchanged.
     */
    protected void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                        .SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);
            }
        }
    }
    
    /**
     * Empty by default; subclasses override it to act on clicks on the right slot.
     */
    public void down() {
    
    }
    
    public void noNetworkRefresh() {
        
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The branch is chosen by view id, so any other view registered with this listener falls
        // through to the toast.
        if (id == R.id.up_icon || id == R.id.up_text) {
            up();
        } else if (id == R.id.down_icon || id == R.id.down_text) {
            down();
        } else {
            showLongToast("Invalid click event!Please check your code.");
        }
    }
}
