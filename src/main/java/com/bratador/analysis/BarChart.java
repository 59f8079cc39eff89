/*
 * Custom View that draws a bar chart of integer values over string x labels, with y labels in 人,
 * 万人 or 亿人 units, a grow animation and tap-to-show values. setData copies and sorts the values to
 * find the maximum, rounds it up to a multiple of yDivisions and builds the y labels. onDraw
 * derives the grid and column sizes from the view size and these arrays on every pass.
 * GrowAnimation fills animatedValues from values scaled by progress, and onTouchEvent marks the
 * touched column so its value is drawn above its bar.
 */
package com.bratador.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BarChart extends View {
	private int gridHeight;// 网格的高度
	private int columnWidth;// 每列的宽度
	private int[] values; // 数据
	private String[] xLabels; // X轴标签
	private String[] yLabels; // Y轴标签
	private Paint axisPaint;// 轴画笔
	private Paint labelPaint;// 标签画笔
	private Paint barPaint; // 方格画笔
	/**
	 * 1 marks the column whose value is printed, and onTouchEvent leaves at most one column set.
	 * The array is sized by values but indexed by column (xLabels) in onDraw and onTouchEvent, so
	 * both arrays need equal lengths.
	 */
	private int[] selected; // 记录柱子是否被选中
	private int columnCount; // 列数
	private int gridRows; // 网格的行数
	private int rowHeight;// 行高
	/**
	 * Top of the y scale, rounded up to a multiple of yDivisions in both init and setData.
	 */
	private int maxValue = 5;// 表格最大值
	private int yDivisions = 5;// y轴格子数
	private int leftMargin = dp(50);// 图表左侧空间
	private int bottomMargin = dp(20);// 图表底部空间
	private int topMargin = dp(8);// 图表顶部空间
	private GrowAnimation animation;
	/**
	 * Heights actually drawn. Only GrowAnimation writes non-zero values here, so bars stay empty
	 * until playAnimation runs.
	 */
	private double[] animatedValues;
	private boolean animating;
	private int animationDuration = 1000;// 动画时长

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BarChart(Context context) {
		super(context);
		init();
	}

	/**
	 * Field initializers call this after super(context) has run, so getContext() is already
	 * available. Example: dp(50) at density 1.5 gives (int)(75.5) = 75.
	 */
	private int dp(int px) {
		float density = getContext().getResources().getDisplayMetrics().density;
		return (int) (px * density + 0.5f);
	}

	private void init() {
		values = new int[] { 1, 2, 3, 4, 5 };
		xLabels = new String[] { AnalysisUtil.formatDate(System
				.currentTimeMillis()) };
		// With the default max of 5 and 5 divisions the step d is 1, giving the labels 0 人 through
		// 5 人.
		int m = maxValue % yDivisions; // 余数
		int d = maxValue / yDivisions; // 商数
		if (m != 0) { // 有余数
			d += 1;
		}
		maxValue = d * yDivisions;
		yLabels = new String[yDivisions + 1]; // 分布坐标值
		for (int i = 0; i < yDivisions + 1; i++) {
			yLabels[i] = (i * d) + " 人";
		}
		selected = new int[values.length];
		animatedValues = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			selected[i] = 0;//记录柱子是否被选中,初始化一个
			animatedValues[i] = 0;
		}

		animation = new GrowAnimation();// 柱状图高度动画
		animation.setDuration(animationDuration);

		axisPaint = new Paint();
		labelPaint = new Paint();
		barPaint = new Paint();
		int rgb = 0x999999;
		axisPaint.setColor(Color.parseColor("#" + Integer.toHexString(rgb)));
		rgb = 0x666666;
		labelPaint.setColor(Color.parseColor("#" + Integer.toHexString(rgb)));

	}

	// 播放动画
	public void playAnimation(boolean playAnimation) {
		// The flag only decides whether GrowAnimation scales the values during the run. With
		// false, the first frame already shows full heights.
		animating = playAnimation;
		// Sets an animation for an individual view.
		this.startAnimation(animation);
	}

	// 设置图表数据
	public void setData(int[] values, String[] xLabels) {

		// A null or empty values array, or a null or empty xLabels array, replaces both arrays
		// with a fixed five-value sample and a single date label.
		if (values == null || values.length <= 0) {
			values = new int[] { 0, 2, 3, 4, 5 };
			xLabels = new String[] { AnalysisUtil.formatDate(System.currentTimeMillis()) };

		}
		if (xLabels == null || xLabels.length <= 0) {
			values = new int[] { 0, 2, 3, 4, 5 };
			xLabels = new String[] { AnalysisUtil.formatDate(System.currentTimeMillis()) };
		}

		this.values = values;
		this.xLabels = xLabels;
		int valuesSize = values.length;
		// A copy is sorted because sortAscending works in place and would otherwise reorder the
		// caller's array, which is also the stored values array.
		int[] value = new int[valuesSize];
		for (int i = 0; i < values.length; i++) {
			value[i] = values[i];
		}

		value = sortAscending(value);
		// Example: values {3, 12, 7} give a max of 12. Since 12 % 5 = 2, d = 12 / 5 + 1 = 3, so
		// maxValue becomes 15 and the labels run 0, 3, ..., 15 人.
		maxValue = value[valuesSize - 1];// 获取到y轴最大的值
		// A max of zero or less falls back to 5, which keeps d at least 1 and keeps maxValue
		// positive for the bar-height ratio in onDraw.
		if (maxValue <= 0) {
			maxValue = 5;
		}
		int m = maxValue % yDivisions; // 余数
		int d = maxValue / yDivisions; // 商数
		if (m != 0) { // 不能整除
			d += 1;
		}
		maxValue = d * yDivisions;

		yLabels = new String[yDivisions + 1]; // 分布坐标值


		for (int i = 0; i < yDivisions + 1; i++) {
			int getYPartNum = i * d;
			//超过一亿显示亿单位
			if (getYPartNum >= 100000000) {
				yLabels[i] = String.format("%.2f", getYPartNum / 1E08F) + " 亿人";
			} else if (getYPartNum >= 10000) { //超过一万显示万单位
				yLabels[i] = String.format("%.2f", (float) getYPartNum / 10000) + " 万人";
			} else {
				yLabels[i] = getYPartNum + " 人";
			}
		}
		// Selection and animated heights are reset, so new data shows empty bars until
		// playAnimation is called again.
		selected = new int[values.length];
		animatedValues = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			selected[i] = 0;//记录柱子是否被选中,初始化一个
			animatedValues[i] = 0;
		}

	}

	// 升序排序
	public int[] sortAscending(int[] values) {
		// Exchange sort: position i is swapped with each smaller later element, which leaves the
		// minimum there. The array is sorted in place and also returned.
		for (int i = 0; i < values.length - 1; i++) { // 进行循环排序
			int k = i + 1;
			for (int j = k; j < values.length; j++) { // 按第i个数和其后的每一个数进行排序
				if (values[i] > values[j]) { // 如果后一个数比当前数據小
					int temp = values[i]; // 进行交换
					values[i] = values[j];
					values[j] = temp;
				}
			}
		}
		return values;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth() - leftMargin;
		int viewHeight = getHeight() - bottomMargin;
		// Layout is recomputed from the current size on every draw, and onTouchEvent uses the
		// columnCount and columnWidth set here. Before the first draw columnCount is 0, so touches
		// select nothing.
		gridRows = yLabels.length-1;
		rowHeight = (viewHeight - topMargin) / gridRows;
		gridHeight = rowHeight * gridRows;
		columnCount = xLabels.length;
		// topMargin is also subtracted from the width. For example, viewWidth 300 with topMargin
		// 16 and 4 labels gives (300 - 16) / 4 = 71.
		columnWidth = (viewWidth - topMargin) / columnCount;//每份的宽度
		// 画X轴
		canvas.drawLine(leftMargin, viewHeight, leftMargin + viewWidth,
				viewHeight, axisPaint);
		// 画Y轴
		canvas.drawLine(leftMargin, 0, leftMargin, viewHeight, axisPaint);
		
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize((float)16.0);
		labelPaint.setAntiAlias(true);
    	labelPaint.setStyle(Paint.Style.FILL);
		// 绘制y轴各点的值,up-->down
		for (int i = 0; i < yLabels.length; i++) {
			// Labels go from bottom to top: label i sits i rows above the x axis, and the
			// ascent/descent offset centres it vertically on its tick.
			int yPos = viewHeight - (i * rowHeight);
			float valueTextWidth = labelPaint.measureText(yLabels[i]);
			float valueX = leftMargin / 2 - valueTextWidth / 2;
			Paint.FontMetrics fm2 = labelPaint.getFontMetrics();
			 //文字基线在y轴方向的位置  
			float valueY = yPos + ((fm2.descent - fm2.ascent) / 2 - fm2.descent);
			canvas.drawText(yLabels[i], valueX, valueY, labelPaint);
			// 绘制Y轴刻度
			 canvas.drawLine(leftMargin - dp(2), viewHeight - (i * rowHeight), leftMargin, viewHeight - (i * rowHeight), axisPaint);
			 
			 //填充背景
			 if(i != 0 && i%2 == 0){
				 Rect mRect = new Rect();
				 mRect.left = leftMargin + 1;
				 mRect.top = viewHeight - (i * rowHeight);
				 mRect.right = leftMargin + viewWidth;
				 mRect.bottom = viewHeight - ((i-1) * rowHeight);
				 Paint mPaint2 = new Paint();
				 mPaint2.setColor(Color.parseColor("#f5f5f5"));
				 canvas.drawRect(mRect, mPaint2);
			 }
			 
			 //画Y轴最高一条线全屏的
			 if(i == yLabels.length-1){
				 Paint linePaint = new Paint();
				 linePaint.setColor(Color.parseColor("#f0f0f0"));
				 canvas.drawLine( leftMargin, viewHeight - (i * rowHeight), leftMargin + viewWidth, viewHeight - (i * rowHeight), linePaint); 
			 }
		
			
		}
		// 绘制X轴各点
		for (int i = 0; i < columnCount; i++) {
			//判断显示X轴节点多少,odd 单数
			if(columnCount >= 5){
				if((i+1)%2 == 1){ //单数
					canvas.drawText(xLabels[i], leftMargin + ((i + 1) * columnWidth) - (columnWidth/2),
							 viewHeight + bottomMargin - dp(2), labelPaint);
				}
			}else{
				canvas.drawText(xLabels[i], leftMargin + ((i + 1) * columnWidth) - (columnWidth/2),
						 viewHeight + bottomMargin - dp(2), labelPaint);
			}
			// 绘制X轴刻度
			canvas.drawLine(leftMargin + (i * columnWidth), viewHeight, leftMargin
					+ (i * columnWidth), viewHeight
					+ dp(2), axisPaint);
			if (i == columnCount - 1) {
				canvas.drawLine(leftMargin + ((i + 1) * columnWidth), viewHeight,
						leftMargin + ((i + 1) * columnWidth), viewHeight
								+ dp(2), axisPaint);
			}

		}
		if (animatedValues == null || animatedValues.length <= 0) { //判断当前是否为空
			return ;
		}
		
		for (int i = 0; i < animatedValues.length; i++) {
			double data = animatedValues[i];
			barPaint.setAntiAlias(true);
			barPaint.setStyle(Paint.Style.FILL);

			barPaint.setTextSize((float)16.0);
			
			barPaint.setColor(Color.parseColor("#008eb4"));
			Rect mRect = new Rect();
			// Each bar fills the middle half of its column, inset by a quarter of the column width
			// on each side.
			mRect.left = leftMargin + (i * columnWidth) + columnWidth/4;
			// The bar height is the animated value's share of maxValue: a value of 6 with maxValue
			// 15 and gridHeight 300 reaches 120px above the axis.
			mRect.top = (int) (viewHeight - (data / maxValue * gridHeight));
			mRect.right = leftMargin + ((i + 1) * columnWidth) - columnWidth/4;
			mRect.bottom = viewHeight;
			
			canvas.drawRect(mRect, barPaint);
			
			// Only the selected column prints its value, truncated to an int, a sixth of a row
			// above the bar top.
			if (selected[i] == 1) {
				int x = leftMargin + ((i + 1) * columnWidth) - (columnWidth/2);
				int y = mRect.top-(rowHeight/6); //6份
				float mTextWidth = barPaint.measureText("" + (int)data);
				 //计算文字的宽和高 
				Paint.FontMetrics fm = barPaint.getFontMetrics();
				float textX = x - (mTextWidth / 2);
				canvas.drawText("" + (int)data, textX, y, barPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only x matters: a press selects the column whose span contains it and clears all others.
		int touchedX = (int) event.getX();
		event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			boolean wasSelected = false;
			for (int i = 0; i < columnCount; i++) {
				//判断是点击了哪个柱子
				if (touchedX >= leftMargin + (i * columnWidth)
						&& touchedX < leftMargin + ((i + 1) * columnWidth)) {
					selected[i] = 1;
					wasSelected = true;
				} else {
					if (selected[i] == 1) {
						wasSelected = true;
					}
					selected[i] = 0;
				}
			}
			// A redraw happens when a column was hit or a previous selection was cleared.
			// invalidate is used on the main thread and postInvalidate on any other thread.
			if (wasSelected) {
				Looper mainLooper = Looper.getMainLooper();
				if (mainLooper == Looper.myLooper()) {
					invalidate();
				} else {
					postInvalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	// 图表动画处理
	private class GrowAnimation extends Animation {

		public GrowAnimation() {
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);
			// Before the end, each height is its value times the interpolated progress, so a value
			// of 10 at 0.3 draws 3. At 1.0, or when animating is false, the full values are
			// copied.
			if (interpolatedTime < 1.0f && animating) {
				for (int i = 0; i < animatedValues.length; i++) {
					animatedValues[i] = values[i] * interpolatedTime;
				}
			} else {
				for (int i = 0; i < animatedValues.length; i++) {
					animatedValues[i] = values[i];
				}
			}
			invalidate();
		}

	}
}
