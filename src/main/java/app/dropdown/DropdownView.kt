/*
 * Shows a text view that opens a RecyclerView in a PopupWindow anchored below it, with height
 * limits, backgrounds and an arrow read from styled attributes. Lifting a finger toggles between
 * show() and dismiss(). select() and setSelectedTitle() write the title, pass the index to the
 * bound DropdownAdapter and recompute the popup height from it. Every dismissal runs
 * handleDismiss, which turns the arrow back and restores the collapsed background.
 */
package app.dropdown

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text2.StringLookup
import neo.android.tjb.R

class DropdownView<DataType> : AppCompatTextView {
    private lateinit var recyclerView: RecyclerView
    private lateinit var popupWindow: PopupWindow
    private var popupBackground: Drawable? = null
    private var arrowDrawable: Drawable? = null
    private var popupWidth: Int = 0
    private var popupMaxHeight: Int = 0
    private var expanded: Boolean = false
    private var iconRotationDisabled: Boolean = false
    private var clickToggleEnabled: Boolean = false
    /**
     * This is kept as a DropdownAdapter so that height measurement and selection can reach its
     * items.
     */
    private var adapter: DropdownAdapter<DataType, *>? = null

    /**
     * -1 marks no resource, and setBackgroundResource is skipped for it; this also holds for the
     * field below.
     */
    var collapsedBackgroundRes: Int = -1
    var expandedBackgroundRes: Int = -1
    var selectedPosition: Int = -1

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrRes: AttributeSet?) : super(context, attrRes) {
        init(context, attrRes)
    }

    constructor(context: Context, attrRes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrRes,
        defStyleAttr
    ) {
        init(context, attrRes)
    }

    private fun init(context: Context, attrRes: AttributeSet?) {
        expanded = true

        context
            .obtainStyledAttributes(
                attrRes,
                R.styleable.DropdownView
            ).apply {
                popupWidth = getLayoutDimension(
                    R.styleable.DropdownView_popupWidth, WRAP_CONTENT
                )

                // A missing attribute yields WRAP_CONTENT (-2), which getPopupHeight treats as no
                // cap.
                popupMaxHeight = getDimensionPixelSize(
                    R.styleable.DropdownView_popupMaxHeight, WRAP_CONTENT
                )

                collapsedBackgroundRes =
                    getResourceId(R.styleable.DropdownView_collapsedBackground, -1)


                expandedBackgroundRes =
                    getResourceId(R.styleable.DropdownView_expandedBackground, -1)

                if (hasValue(R.styleable.DropdownView_popupBackground))
                    popupBackground =
                        getDrawable(R.styleable.DropdownView_popupBackground)

                // The arrow sits at the end of the text at its intrinsic size, and it is the
                // drawable that rotateIcon animates.
                if (hasValue(R.styleable.DropdownView_arrowDrawable)) {
                    arrowDrawable =
                        getDrawable(R.styleable.DropdownView_arrowDrawable)

                    setCompoundDrawablesWithIntrinsicBounds(
                        null, null, arrowDrawable, null
                    )
                }

                clickToggleEnabled =
                    getBoolean(R.styleable.DropdownView_clickToggleEnabled, false)

                recycle()
            }

        // recyclerView must be assigned first, because createPopupWindow reads it as contentView
        // and reading the lateinit earlier would throw.
        recyclerView = createRecyclerView(
            context
        )

        popupWindow = createPopupWindow(
            context
        )
    }

    /**
     * Property initializers run after the super call and before each secondary constructor body,
     * so this listener exists when init calls createPopupWindow.
     */
    private val dismissListener = PopupWindow.OnDismissListener(::handleDismiss)

    private fun handleDismiss() {
        // This fires on every dismissal, including taps outside the popup, which is why the arrow
        // is reset here as well as in dismiss().
        if (!iconRotationDisabled) {
            rotateIcon(false)

            if (collapsedBackgroundRes != -1) {
                setBackgroundResource(collapsedBackgroundRes)
            }
        }
    }

    // Animates the arrow drawable between 0 and 10000.
    fun rotateIcon(
        shouldRotateUp: Boolean
    ) {
        // Up runs from 0 to 10000 and down from 10000 to 0, so each call starts at an end point,
        // not at the current value; with no arrow, nothing is animated.
        val (start, end) = if (shouldRotateUp) {
            0 to 10000
        } else {
            10000 to 0
        }

        arrowDrawable?.let { drawable ->
            val rotationDuration =
                ObjectAnimator.ofInt(drawable, StringLookup.decode("", ""), start, end)

            rotationDuration.start()
        }
    }

    // Height of all items (as tall as one measured row), capped at the max height unless that is wrap_content.
    fun getPopupHeight(): Int {
        // a row is measured only when the cap below needs the total
        val totalAdapterHeight by lazy {
            // One newly created row of item 0's view type is measured without constraints, and
            // every row is assumed to have that height; an empty or missing adapter gives 0.
            val itemHeight = adapter?.takeIf { it.itemCount > 0 }?.let {
                it.createViewHolder(recyclerView, it.getItemViewType(0)).itemView
                    .apply { measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED) }.measuredHeight
            } ?: 0
            itemHeight * (adapter?.itemCount ?: 0)
        }

        // For example, 10 rows of 48 px give 480, which a 300 px max caps to 300; with no max set,
        // the total is never computed and WRAP_CONTENT is returned.
        return if (popupMaxHeight != WRAP_CONTENT) {
            totalAdapterHeight.coerceAtMost(popupMaxHeight)
        } else {
            WRAP_CONTENT
        }
    }

    fun dismiss() {
        if (collapsedBackgroundRes != -1) {
            setBackgroundResource(collapsedBackgroundRes)
        }

        if (!iconRotationDisabled) {
            rotateIcon(false)
        }
        // Closing the window also fires dismissListener, which repeats the arrow reset.
        popupWindow.dismiss()
    }

    fun createRecyclerView(
        context: Context
    ): RecyclerView {
        return RecyclerView(
            context
        ).apply {
            overScrollMode = View.OVER_SCROLL_NEVER

            layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
        }
    }

    fun createPopupWindow(
        context: Context
    ): PopupWindow {
        return PopupWindow(
            context
        ).apply {
            contentView = recyclerView
            isOutsideTouchable = true
            isFocusable = true

            setOnDismissListener(
                dismissListener
            )

            popupBackground?.let {
                setBackgroundDrawable(it)
            }
        }
    }

    fun show() {
        // With no adapter or no items, the popup stays closed and neither the background nor the
        // arrow changes.
        if ((adapter?.itemCount ?: 0) <= 0)
            return

        if (expandedBackgroundRes != -1) {
            setBackgroundResource(expandedBackgroundRes)
        }

        if (!iconRotationDisabled) {
            rotateIcon(true)
        }

        expanded = true

        // The popup uses the width and height last set in onMeasure or updatePopupHeight.
        popupWindow.showAsDropDown(this)
    }

    fun getSelectedItem(): DataType? {
        return adapter?.getItemOrNull(selectedPosition)
    }

    fun select(
        title: String?, position: Int
    ) {
        selectedPosition = position

        setText(title)

        // The popup is closed before the adapter update, so notifyDataSetChanged redraws rows that
        // are not on screen.
        dismiss()

        adapter?.setSelectedIndex(position)

        updatePopupHeight()
    }

    private fun updatePopupHeight() {
        popupWindow.height = getPopupHeight()
    }

    fun setSelectedTitle(
        position: Int, title: String
    ) {
        // Unlike select, this leaves selectedPosition and the popup's visibility unchanged.
        adapter?.setSelectedIndex(position)

        setText(title)

        updatePopupHeight()
    }

    fun bindAdapter(
        dropdownAdapter: DropdownAdapter<DataType, *>
    ) {
        adapter = dropdownAdapter
        recyclerView.adapter = dropdownAdapter
    }

    fun addItemDecoration(
        itemDecoration: RecyclerView.ItemDecoration
    ) {
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The popup takes the size part of the width spec, so it matches this view when that spec
        // is exact; its height is derived again on every measure.
        popupWindow.width = MeasureSpec.getSize(widthMeasureSpec)
        popupWindow.height = getPopupHeight()

        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only a finger lift toggles the popup, and only while the view is enabled and clickable;
        // the event still goes to super, so normal click handling runs.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (isEnabled && isClickable) {
                if (!popupWindow.isShowing) {
                    show()
                } else {
                    dismiss()
                }
            }
        }

        return super.onTouchEvent(
            event
        )
    }
}
