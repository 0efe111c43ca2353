/*
 * Wraps a numeric progress bar view so a B4A program can create it in code or from the visual
 * designer, and passes the bar's progress-change callback to the program as an event. Initialize
 * hands off to _initialize, which builds the view, stores it as the wrapped object and attaches
 * the listener. Every property accessor then reads or writes that stored view, so _initialize must
 * run before any of them and before DesignerCreateView.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;

@BA.Author("Sample Dev (wrapper)")
@BA.ShortName("NumberProgressBar")
@BA.Version(2.0F)
public class NumberProgressBarWrapper extends ViewWrapper<NumberProgressBar> implements Common.DesignerCustomView {
	private BA ba;
	private String eventName;

	//Normal Init
    @Override
	public void Initialize(final BA ba, String eventName) {
		_initialize(ba, null, eventName);
    }

	//Overloaded init with tag for Designer Init
	@Override
	public void _initialize(final BA ba, Object tag, String eventName) {
		// The event name is lowercased once with the platform's culture, and the handler name is
		// built by adding a lowercase suffix, for example "bar1" becomes "bar1_onprogresschange".
		this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        //Create the class and pass in the BA
        final NumberProgressBar customview = new NumberProgressBar(ba.context);
        final String eventNameFinal = eventName.toLowerCase(BA.cul);
        // The view has to be stored before innerInitialize and before any accessor runs, because
        // each accessor reaches the view through getObject.
        setObject(customview);
        customview.setOnProgressBarListener(new OnProgressBarListener() {

			@Override
			public void onProgressChange(int current, int max) {
				// When the program has no matching handler, the change is only logged and no event
				// is raised.
				if (!ba.subExists(eventNameFinal + "_onprogresschange")) {
					BA.Log("lib: NOTFOUND '" + eventNameFinal + "_onprogresschange");
				} else {
					BA.Log("lib:Raising.. " + eventNameFinal + "_onprogresschange()");
					// The sender passed here is the anonymous listener, not the wrapper, and the
					// handler receives current and max as its two arguments.
					ba.raiseEventFromDifferentThread(this, null, 0, eventNameFinal + "_onprogresschange", true, new Object[] { current, max });
				}					
			}
		});
        // Passes the view's setup, under the same lowercased event name, to the ViewWrapper base
        // class.
        innerInitialize(ba, eventNameFinal, true);
    }

    public int getProgressTextColor() {
    	return getObject().getTextColor();
    }
    
    public void setProgressTextColor(int color) {
    	getObject().setProgressTextColor(color);
    }
    
    public float getProgressTextSize() {
    	return getObject().getProgressTextSize();
    }
    
    public void setProgressTextSize(float size) {
    	getObject().setProgressTextSize(size);
    }
    
    public int getUnreachedBarColor() {
    	return getObject().getUnreachedBarColor();
    }
    
    public int getReachedBarColor() {
    	return getObject().getReachedBarColor();
    }
    
    public int getProgress() {
    	return getObject().getProgress();
    }
    
    public int getMax() {
    	return getObject().getMax();
    }
    
    public float getReachedBarHeight() {
    	return getObject().getReachedBarHeight();
    }
    
    public float getUnreachedBarHeight() {
    	return getObject().getUnreachedBarHeight();
    }
    
    public void setUnreachedBarColor(int color) {
    	getObject().setUnreachedBarColor(color);
    }
    
    public void setReachedBarColor(int color) {
    	getObject().setReachedBarColor(color);
    }
    
    public void setReachedBarHeight(float size) {
    	getObject().setReachedBarHeight(size);
    }
    
    public void setUnreachedBarHeight(float size) {
    	getObject().setUnreachedBarHeight(size);
    }
    
    public void setMax(int max) {
    	getObject().setMax(max);
    }
    
    public void setSuffix(String suffix) {
    	getObject().setSuffix(suffix);
    }
    
    public String getSuffix() {
    	return getObject().getSuffix();
    }
    
    public void setPrefix(String prefix) {
    	getObject().setPrefix(prefix);
    }
    
    public String getPrefix() {
    	return getObject().getPrefix();
    }
    
    public void incrementProgressBy(int amount) {
    	getObject().incrementProgressBy(amount);
    }
    
    public void setProgress(int progress) {
    	getObject().setProgress(progress);
    }
    
    public void setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility visibility) {
    	getObject().setProgressTextVisibility(visibility);
    }
    
    public boolean getProgressTextVisibility() {
    	return getObject().getProgressTextVisibility();
    }

    /**
     * The added 0.5 stays in the float result and is never truncated, so at density 2, 4 dp gives
     * 8.5.
     */
    public float dp2px(float dp) {
        return dp * BA.density + 0.5f;
    }
        
	/**
	 * Scales by screen density alone, with no rounding term, so at density 2, 10 sp gives 20.
	 */
	public float sp2px(float sp) {
        return sp * BA.density;
    }

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// Each value is cast straight from the designer map, so every key must be present with
		// this exact type or the cast or unboxing fails. Max is applied before Progress so the
		// progress is set once the designer's maximum is already in place.
		getObject().setMax((Integer) props.Get("MaxProgress"));
        getObject().setProgress((Integer) props.Get("Progress"));
        getObject().setProgressTextColor((Integer) props.Get("ProgressTextColor"));
        getObject().setUnreachedBarColor((Integer) props.Get("UnreachedBarColor"));
        getObject().setReachedBarColor((Integer) props.Get("ReachedBarColor"));
        // Bar heights come from the designer in dp and are converted to pixels before they reach
        // the view.
        getObject().setUnreachedBarHeight(dp2px((Float) props.Get("UnreachedBarHeight")));
        getObject().setReachedBarHeight(dp2px((Float) props.Get("ReachedBarHeight")));
        getObject().setSuffix((String) props.Get("Suffix"));
        getObject().setPrefix((String) props.Get("Prefix"));
        
        CustomViewWrapper.replaceBaseWithView(base, getObject());  // for designer support
	}
}
