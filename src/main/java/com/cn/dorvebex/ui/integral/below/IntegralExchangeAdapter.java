/*
 * List adapter for exchangeable goods: each row shows an image, two text lines and an exchange
 * button. Pressing the button goes through AdapterItemClickListener's confirmation dialog to
 * AdapterConfirmListener. That listener reads this adapter's context, items and request, and
 * stores its progress dialog in progressDialog. Row views are cached in ViewHolder tags, so
 * recycled rows are only rebound.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;

import java.util.List;
import java.util.Map;

public final class IntegralExchangeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * Each element is a Map read by key: imageView (a Bitmap), textView and textView2 here;
	 * introduction, goodsCode and smallCategory in the click listeners.
	 */
	List items;
	/**
	 * Shared request object that AdapterConfirmListener fills with parameters and submits on every
	 * confirmed exchange.
	 */
	ViewState request;

	ProgressDialog progressDialog;

	public IntegralExchangeAdapter(Context context, List items,

	ViewState request, ProgressDialog progressDialog) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.request = request;
		this.progressDialog = progressDialog;

	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when none is recycled; its child views are looked up once and
		// kept in the ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder(this, (byte) 0);
			convertView = this.inflater.inflate(R.layout.exchange_list, null);

			holder.image = (ImageView) convertView.findViewById(R.id.image_id);
			holder.title = (TextView) convertView.findViewById(R.id.text1);
			holder.subtitle = (TextView) convertView.findViewById(R.id.text2);
			holder.exchangeButton = (Button) convertView
					.findViewById(R.id.imagebut);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Data and the click listener are rebound on every call, because a recycled row may
		// previously have shown a different position.
		holder.image
				.setImageBitmap((Bitmap) ((Map) this.items.get(position)).get("imageView"));
		holder.title.setText(((Map) this.items.get(position)).get("textView")
				.toString());
		holder.subtitle.setText(((Map) this.items.get(position))
				.get("textView2").toString());
		holder.exchangeButton.setBackgroundResource(R.drawable.integer_exchanger);

		// A new listener carrying this position replaces the one left from the row's previous use.
		holder.exchangeButton.setOnClickListener(
				new AdapterItemClickListener(this, position));
		return convertView;
	}

	/**
	 * Returns the dialog passed to the constructor or, after a confirmed exchange, the one
	 * AdapterConfirmListener stored.
	 */
	public final ProgressDialog getProgressDialog() {
		if (this.progressDialog != null) {
			return this.progressDialog;
		}
		return null;
	}
}
