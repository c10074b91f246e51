/*
 * Base view for helpers that collect referenced view ids and pass the matching widgets to a
 * HelperWidget before layout. Ids come either from a comma-separated name list in the
 * referenced-ids attribute or from setReferencedIds. Each name is resolved through ConstraintIds
 * fields, then app resources, then, in the layout editor, the parent layout, and is stored through
 * the overridden setTag(int, Object). updatePreLayout turns the stored ids into widgets,
 * updateLayoutParams attaches the helper widget to ConstraintLayout params, and the view draws
 * nothing and measures to zero unless measureEnabled.
 */
package constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import solver.HelperWidget;
import solver.Widget;

/**
 * Parent helper class for managing Layout_constraint_referenced_ids.
 *
 */
public abstract class ConstraintHelper extends View {
    public int referencedIdCount;
    public String referencedIds;
    public HelperWidget helperWidget;
    /**
     * Starts with 32 slots and doubles when full; only the first referencedIdCount entries are
     * valid.
     */
    public int[] referencedIdArray = new int[32];
    public boolean measureEnabled = false;
    /**
     * Current context.
     */
    public Context context;

    public ConstraintHelper(Context context) {
        super(context);
        this.context = context;
        // Runs during construction, so a subclass override executes before the subclass's own
        // field initializers.
        loadAttributes(null);
    }

    public void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ConstraintStyleable.ConstraintLayout_Layout);
            final int N = array.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = array.getIndex(i);
                if (attr == ConstraintStyleable.ConstraintLayout_Layout_constraint_referenced_ids) {
                    referencedIds = array.getString(attr);
                    setIds(referencedIds);
                }
            }
        }
    }

    /**
     * Splits on commas, so "a, b" yields "a" and " b", and addIdByName trims the spaces; ids are
     * appended to what is already stored.
     */
    private void setIds(String idList) {
        if (idList == null) {
            return;
        }
        int begin = 0;
        int end;
        while ((end = idList.indexOf(',', begin)) != -1) {
            String subString = idList.substring(begin, end);
            addIdByName(subString);
            begin = end + 1;
        }
        String subString = idList.substring(begin);
        addIdByName(subString);
    }

    /**
     * Id 0 means "not found" at each stage; a name that no stage resolves is dropped without
     * error.
     */
    public final void addIdByName(String name) {
        if (name == null) {
            return;
        }
        if (context == null) {
            return;
        }
        name = name.trim();
        int id = 0;
        try {
            // Reflection finds only public fields; any failure is swallowed, and the id stays 0 so
            // the resource lookup is tried.
            Field field = ConstraintIds.class.getField(name);
            id = field.getInt(null);
        } catch (Exception e) {
        }
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        }
        // The third lookup is tried only in the layout editor with a ConstraintLayout parent, and
        // a non-Integer result is ignored.
        if (id == 0 && isInEditMode() && (getParent() instanceof ConstraintLayout)) {
            Object value = ((ConstraintLayout) getParent()).a(0, name);
            if (value != null && value instanceof Integer) {
                id = (int) value;
            }
        }
        if (id != 0) {
            // Goes through the setTag override below, which appends the id.
            setTag(id, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    public void updatePreLayout(ConstraintLayout container) {
        if (isInEditMode()) {
            setIds(referencedIds);
        }
        if (helperWidget == null) {
            return;
        }
        // Refills the widget list from scratch each pass; ids with no view in the container are
        // skipped, so the count can be below referencedIdCount.
        helperWidget.widgetCount = 0;
        for (int i = 0; i < referencedIdCount; i++) {
            int id = referencedIdArray[i];
            View view = container.a_7.get(id);
            if (view == null) {
                continue;
            }
            Widget widget = container.a(view);
            // grow the widget array when it is full
            if (helperWidget.widgetCount + 1 > helperWidget.widgets.length) {
                // Doubles capacity and keeps the existing entries, so the next slot is always in
                // range.
                helperWidget.widgets = Arrays.copyOf(helperWidget.widgets, helperWidget.widgets.length * 2);
            }
            helperWidget.widgets[helperWidget.widgetCount] = widget;
            helperWidget.widgetCount++;
        }
    }

    public void updateLayoutParams() {
        if (helperWidget == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only ConstraintLayout params receive the widget; any other params are left unchanged.
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.a_8 = helperWidget;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureEnabled is false by default, so the helper takes no space.
        if(measureEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * Resets the count before appending, so earlier ids are replaced; the array keeps its size.
     */
    public void setReferencedIds(int[] referencedIds) {
        this.referencedIdCount = 0;
        for (int id : referencedIds) {
            setTag(id, null);
        }
    }

    /**
     * Overrides View's keyed tag storage: the key is recorded as a referenced id, the value is
     * ignored and duplicates are kept.
     */
    @Override
    public void setTag(int key, Object value) {
        if (this.referencedIdCount + 1 > this.referencedIdArray.length) {
            referencedIdArray = Arrays.copyOf(referencedIdArray, referencedIdArray.length * 2);
        }
        referencedIdArray[referencedIdCount] = key;
        referencedIdCount++;
    }

    public int[] getReferencedIds() {
        // Returns a new array holding only the valid entries.
        return Arrays.copyOf(referencedIdArray, referencedIdCount);
    }
}
