/*
 * Binds InstitutionObj entries to item_orgnization rows. Each row shows an avatar, name, star
 * rating, a badge for high grades, the distance, two optional price figures, a block of favourable
 * offers and a row of label tags. The offer block and tags are filled by the shared
 * CreateFavourableLayout and TagCreator held in public fields. Callers add institutions through
 * getDataList and must set nowLocal and selectLocal beforehand, since getView compares them on
 * every call. Rows are recycled through an InstitutionViewHolder stored in the view's tag.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InstitutionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Built from the adapter's context; getView uses it to write each row's offers into that row's
	 * teacherLayout container.
	 */
	public CreateFavourableLayout favourableLayout;
	public TagCreator tagHelper = new TagCreator();
	public int selectedIndex;
	private ArrayList<InstitutionObj> items = new ArrayList<InstitutionObj>();

	public InstitutionAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		favourableLayout = new CreateFavourableLayout(context);
	}

	public String getSelectLocal() {
		return selectLocal;
	}

	public void setSelectLocal(String selectLocal) {
		this.selectLocal = selectLocal;
	}

	/**
	 * Location pair compared in getView; nowLocal is the receiver of equals there, so it must be
	 * non-null.
	 */
	private String selectLocal;
	private String nowLocal;

	public String getNowLocal() {
		return nowLocal;
	}

	public void setNowLocal(String nowLocal) {
		this.nowLocal = nowLocal;
	}

	/**
	 * Returns the live list backing getCount and getView.
	 */
	public ArrayList<InstitutionObj> getDataList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null for an index at or past the end.
		if (getCount() > 0 && i < getCount()) {
			return items.get(i);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		InstitutionViewHolder mHolder = new InstitutionViewHolder(this);

		// Views are looked up only on fresh inflation; a recycled row brings its holder back from
		// the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_orgnization, null);
			mHolder.iconView = (ImageView) view
					.findViewById(R.id.org_user_icon);
			mHolder.subtitleView = (TextView) view
					.findViewById(R.id.item_shopprice_orgnization);
			mHolder.levelView = (TextView) view
					.findViewById(R.id.item_price_orgnization);
			mHolder.ratingBar = (RatingBar) view
					.findViewById(R.id.item_orgnizatino_ratingbar);
			mHolder.logoView = (ImageView) view
					.findViewById(R.id.org_user_logo);
			mHolder.titleView = (TextView) view
					.findViewById(R.id.item_title_orgnization);
			mHolder.tagsLayout = (LinearLayout) view
					.findViewById(R.id.org_user_tag_linear);
			mHolder.addressView = (TextView) view
					.findViewById(R.id.item_user_address);
			mHolder.teacherLayout = (LinearLayout) view
					.findViewById(R.id.org_teacher_linear);
			mHolder.headerLayout = (RelativeLayout) view
					.findViewById(R.id.item_line_distance);

			mHolder.commentLayout = (LinearLayout) view
					.findViewById(R.id.item_linear_shopprice_orgnization);
			mHolder.photoLayout = (LinearLayout) view
					.findViewById(R.id.item_linear_price_orgnization);

			mHolder.courseLayout = (LinearLayout) view
					.findViewById(R.id.user_adress_linear);

			view.setTag(mHolder);
		} else {

			mHolder = (InstitutionViewHolder) view.getTag();
		}

		// The context must be a BaseActivity for the image call below; the avatar URL is the
		// server download base plus the avatar file id.
		InstitutionObj institution = items.get(i);

		((BaseActivity) context).display(mHolder.iconView, context,
				ServerConfig.fileDownloadUrl + institution.getAvatar_file_id(),
				R.drawable.icon_default_big, 2);

		mHolder.titleView.setText(institution.getName());
		mHolder.ratingBar.setStar(institution.getLevel());

		// Grade 3 and above shows the logo badge; lower grades hide it but keep its space.
		if (institution.getGrade() >= 3) {
			mHolder.logoView.setVisibility(View.VISIBLE);

		} else {
			mHolder.logoView.setVisibility(View.INVISIBLE);

		}
		String control = "0m";

		// Over 1000 the distance is shown in km rounded half up to two places: 2500 gives 2.5,
		// padded to "2.50km". Up to 1000 it stays in metres.
		if (institution.getDistance() > 1000) {
			BigDecimal width = BigDecimal.valueOf(
					institution.getDistance() / 1000.0).setScale(2,
					BigDecimal.ROUND_HALF_UP);

			control = "" + width + "km";

		} else {
			control = institution.getDistance() + "m";

		}

		// The distance goes into addressView inside courseLayout, and it shows only when both
		// location strings match.
		if (nowLocal.equals(selectLocal)) {

			mHolder.courseLayout.setVisibility(View.VISIBLE);

			mHolder.addressView.setText(control);

		} else {

			mHolder.courseLayout.setVisibility(View.INVISIBLE);

		}
		Logger.D("item.getPrice_1():" + institution.getPrice_1());

		// An empty price or the exact string "0" hides the first price block; otherwise
		// subtitleView shows it with a currency sign prefix.
		if (TextUtils.isEmpty(institution.getPrice_1())
				|| institution.getPrice_1().equals("0")) {
			mHolder.commentLayout.setVisibility(View.INVISIBLE);
		} else {
			mHolder.commentLayout.setVisibility(View.VISIBLE);

			mHolder.subtitleView.setText("\uffe5" + institution.getPrice_1());

		}

		context.getResources().getString(R.string.item_org_sell_course);
		String priceText = "\uffe5" + institution.getOrig_price();
		Logger.D("item.getPrice_2():" + institution.getPrice_2());

		// The second value is shown as a discount, e.g. "20" becomes "-20%"; empty or "0" hides
		// the block.
		if (TextUtils.isEmpty(institution.getPrice_2())
				|| institution.getPrice_2().equals("0")) {
			mHolder.photoLayout.setVisibility(View.INVISIBLE);
		} else {
			mHolder.photoLayout.setVisibility(View.VISIBLE);

			mHolder.levelView.setText("-" + institution.getPrice_2() + "%");

		}

		// Offers and tags are written into this row's containers on every bind, including for
		// recycled rows.
		favourableLayout.createFav(institution.getFavourableObjs(),
				mHolder.teacherLayout);

		tagHelper.consultCreateTag(context, institution.getLabel_name(),
				mHolder.tagsLayout);

		return view;
	}
}
