/*
 * A constraint helper that owns a BarrierWidget and turns its direction attribute into a resolved
 * side. loadAttributes runs from the superclass constructor: it creates the widget, reads the
 * direction and the gone-widget flag, then installs the widget as the helper's widget and pushes
 * it into the layout params. setType passes the value through unchanged, except that 5 and 6
 * become 0 or 1 depending on layout direction.
 */
package constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import solver.BarrierWidget;

public class Barrier extends ConstraintHelper {
    /**
     * Has no initializer, so the value assigned by loadAttributes during the super constructor
     * survives; setType and setAllowsGoneWidget depend on it being non-null.
     */
    public BarrierWidget helperWidget2;
    public int barrierType;
    public int resolvedType;

    public int getType() {
        return barrierType;
    }

    public Barrier(Context context) {
        super(context);
        // Kept hidden; it only takes part in layout.
        super.setVisibility(GONE);
    }

    public void setAllowsGoneWidget( boolean z) {
        helperWidget2.allowsGoneWidgets = z;
    }

    /**
     * For example, a right-to-left layout turns 5 into 1 and 6 into 0, a left-to-right layout
     * turns 5 into 0 and 6 into 1, and any other value passes through unchanged.
     */
    public void setType(int i) {
        this.barrierType = i;
        int i2 = this.barrierType;
        this.resolvedType = i;
        // getLayoutDirection needs API 17, so older devices always get the left-to-right mapping.
        if (Build.VERSION.SDK_INT < 17) {
            if (i2 == 5) {
                this.resolvedType = 0;
            } else if (i2 == 6) {
                this.resolvedType = 1;
            }
        } else if (1 == getResources().getConfiguration().getLayoutDirection()) {
            if (this.barrierType == 5) {
                this.resolvedType = 1;
            } else if (this.barrierType == 6) {
                this.resolvedType = 0;
            }
        } else if (this.barrierType == 5) {
            this.resolvedType = 0;
        } else if (this.barrierType == 6) {
            this.resolvedType = 1;
        }
        helperWidget2.barrierType = this.resolvedType;
    }

    @Override
    public void loadAttributes( AttributeSet attributeSet) {
        super.loadAttributes(attributeSet);
        this.helperWidget2 = new BarrierWidget();
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ConstraintStyleable.ConstraintLayout_Layout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == ConstraintStyleable.ConstraintLayout_Layout_barrierDirection) {
                    setType(obtainStyledAttributes.getInt(index, 0));
                } else if (index == ConstraintStyleable.ConstraintLayout_Layout_barrierAllowsGoneWidgets) {
                    // The gone-widget flag defaults to true when the attribute is present without
                    // a usable value.
                    this.helperWidget2.allowsGoneWidgets = obtainStyledAttributes.getBoolean(index, true);
                }
            }
        }
        // The widget must be assigned to the base field before updateLayoutParams, which returns
        // early while that field is null.
        this.helperWidget = this.helperWidget2;
        updateLayoutParams();
    }
}
