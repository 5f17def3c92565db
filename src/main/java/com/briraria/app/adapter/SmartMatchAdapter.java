/*
 * Shows a list of questions, each drawn by one of five holder types chosen by the bean's type
 * code: text, location, multiple choice tags, single choice from a nested list, and date. The
 * text, location and date holders write answers into one map shared with the adapter and keyed by
 * bean, so a recycled holder restores the answer of whichever question it is bound to. The two
 * choice holders keep their selection only in their views. Callers read results back through each
 * holder's getter; several of these return null when nothing was chosen.
 */
package com.briraria.app.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolderExtern;
import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.SmartMatchBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.VListSelectPopView;

public class SmartMatchAdapter extends RecyclerView.Adapter<BaseMulViewHolderExtern> {
    private Context context;
    private List<SmartMatchBean> beans;
    private List<CityBean.CityBeans> cities;
    /**
     * One map instance is passed to the holders of types 0, 1 and 4. Keys are compared by
     * SmartMatchBean's own equals and hashCode, and nothing here ever clears the map.
     */
    private Map<SmartMatchBean, String> answers = new HashMap<>();

    public SmartMatchAdapter(Context context, List<SmartMatchBean> beans, List<CityBean.CityBeans> cities) {
        this.context = context;
        this.beans = beans;
        this.cities = cities;
    }

    /**
     * Each holder type overrides bind, so this one call reaches the right behaviour; position is
     * passed on so titles can be numbered from 1.
     */
    @Override
    public void onBindViewHolder(BaseMulViewHolderExtern holder, int position) {
        //进行绑数据定
        holder.bind(context, beans.get(position), position);
    }

    @Override
    public BaseMulViewHolderExtern onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the bean's getType(); only codes 0 to 4
        // have a layout.
        switch (viewType) {
            case 0:
                return new ViewHolderOne(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smart_match_adapter_type_text, parent, false), answers);
            case 1:
                return new ViewHolderTwo(context, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smart_match_adapter_type_location, parent, false), cities, answers);
            case 2:
                return new ViewHolderThree(context, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smart_match_adapter_type_multichoice, parent, false));
            case 3:
                return new ViewHolderFour(context, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smart_match_adapter_type_owners, parent, false));
            case 4:
                return new ViewHolderFive(context, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smart_match_adapter_type_time, parent, false), answers);
        }
        // Any other type code returns null, so every bean must report a type from 0 to 4.
        return null;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType();
    }

    /**
     * Text question: an EditText whose every change is saved into the shared answers map under the
     * bean currently bound.
     */
    public static class ViewHolderOne extends BaseMulViewHolderExtern<SmartMatchBean> {
        @BindView(R.id.sma_title)
        public TextView title;
        @BindView(R.id.sma_content)
        public EditText content;

        private SmartMatchBean bean;
        private Map<SmartMatchBean, String> answers;

        public ViewHolderOne(View view, Map<SmartMatchBean, String> answers) {
            super(view);
            ButterKnife.bind(this, view);
            this.answers = answers;
            // The watcher is attached once, here, and finds the current question through the bean
            // field, so rebinding never stacks listeners.
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        ViewHolderOne.this.answers.put(bean, s.toString());
                    }
                }
            });
        }

        @Override
        public void bind(Context context, SmartMatchBean bean, int position) {
            // Questions are numbered from 1: position 0 with title T shows "1. T".
            title.setText((position + 1) + ". " + bean.getTitle());
            String answer = answers.get(bean);
            // bean must change before setText, because setText fires afterTextChanged; with the
            // old bean still set, the new text would be saved under the previous question. As a
            // result, binding an unanswered question stores "" for it.
            this.bean = bean;
            content.setText(answer != null ? answer : "");
        }

        public String getContent() {
            return content.getText() != null ? content.getText().toString() : "";
        }
    }

    /**
     * Location question: shows the city status and a selectable location name, remembering the
     * chosen name in answers.
     */
    public static class ViewHolderTwo extends BaseMulViewHolderExtern<SmartMatchBean> {
        @BindView(R.id.smatl_title)
        public TextView title;
        @BindView(R.id.smatl_citySlect)
        public TextView citySlect;
        @BindView(R.id.smatl_locationSlect)
        public TextView locationSlect;
        @BindView(R.id.smatl_locationPic)
        public ConstraintLayout locationPic;

        private CharSequence locationDefault;
        private Map<SmartMatchBean, String> answers;

        private List<CityBean.CityBeans> cities;
        private List<String> cityNames = new ArrayList<>();

        public ViewHolderTwo(Context context, View view, List<CityBean.CityBeans> cities, Map<SmartMatchBean, String> answers) {
            super(view);
            ButterKnife.bind(this, view);
            // Read before any bind changes the text, so it keeps the layout's initial label for
            // unanswered questions.
            locationDefault = locationSlect.getText().toString();
            this.answers = answers;
            this.cities = cities;
            cityNames.clear();
            for (int i = 0; i < this.cities.size(); i++) {
                cityNames.add(this.cities.get(i).getName());
            }
        }

        @Override
        public void bind(Context context, final SmartMatchBean bean, int position) {
            title.setText((position + 1) + ". " + bean.getTitle());
            citySlect.setText(UserInfoControlPresenter.getCityStatus());
            // If no answer is stored, locationDefault is restored, which also clears text left by
            // the question this holder showed before.
            locationSlect.setText(answers.containsKey(bean) ? answers.get(bean) : locationDefault);
            // A new listener is set on each bind so the callback captures the bean now bound, not
            // an earlier one.
            locationPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出选择框
                    VListSelectPopView.createLocationPopSimple(context, v, null, cityNames, null, "#80f6f6f6", "#f0008DCF",
                            new OnEventListenner.OnLocationClickListenner() {
                                @Override
                                public void onLocationSelect(View v, String[] city) {
                                    // Only city[1] of the returned array is used, both as the
                                    // visible text and as the stored answer.
                                    locationSlect.setText(city[1]);
                                    answers.put(bean, city[1]);
                                }
                            });
                }
            });
        }

        /**
         * Returns {getCityId(), id of the first city whose name equals the shown text}, or null if
         * no name matches, as while the default label is shown. Example: the text equals
         * cities.get(2).getName(), whose id is 7, and getCityId() is 3, giving {3, 7}.
         */
        public int[] getSelectedLocation() {
            int oid = UserInfoControlPresenter.getCityId();
            int nid = -1;
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().equals(locationSlect.getText().toString())) {
                    nid = cities.get(i).getId();
                    break;
                }
            }
            if (-1 == nid) {
                return null;
            }
            return new int[]{oid, nid};
        }
    }

    /**
     * description: 多选
     */
    public static class ViewHolderThree extends BaseMulViewHolderExtern<SmartMatchBean> {
        @BindView(R.id.smatm_title)
        public TextView title;
        @BindView(R.id.smatm_choiceTFL)
        public TagFlowLayout choiceTFL;

        private SmartMatchBean bean;
        private SmartMatchMulichoiceAdapter choiceAdapter;

        public ViewHolderThree(final Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A fresh TagAdapter is built from getChoiceItem() on every bind, one tag per string;
         * selections are not saved in answers.
         */
        @Override
        public void bind(final Context context, SmartMatchBean bean, int position) {
            this.bean = bean;
            title.setText((position + 1) + ". " + bean.getTitle());
            TagAdapter<String> tagAdapter = new TagAdapter(Arrays.asList(bean.getChoiceItem())) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView view = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.activity_class_tag_textview, choiceTFL, false);
                    view.setTextColor(context.getResources().getColor(R.color.text_color_gray_to_bluea_selector));
                    view.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_selector));
                    view.setText(bean.getChoiceItem()[position]);
                    return view;
                }
            };
            choiceTFL.setAdapter(tagAdapter);
        }

        /**
         * Maps the selected tag indices back to their strings. Example: choices {A, B, C} with
         * tags 0 and 2 selected give {title: [A, C]}. Returns null if no tag is selected.
         */
        public Map<String, String[]> getSelectedChoices() {
            List<String> choices = new ArrayList<>();
            for (int i : choiceTFL.getSelectedList()) {
                choices.add(bean.getChoiceItem()[i]);
            }
            if (choices.size() < 1) {
                return null;
            }
            Map<String, String[]> map = new HashMap<>();
            map.put(bean.getTitle(), choices.toArray(new String[choices.size()]));
            return map;
        }
    }

    /**
     * description: 单选
     */
    public static class ViewHolderFour extends BaseMulViewHolderExtern<SmartMatchBean> {
        @BindView(R.id.smato_title)
        public TextView title;
        @BindView(R.id.smato_ownerRv)
        public RecyclerView ownerRv;

        private SmartMatchBean bean;
        private SmartMatchOwnerAdapter ownerAdapter;

        public ViewHolderFour(Context context, final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager and decoration are set once here; doing this in bind would add
            // one more decoration each time the holder is reused.
            LinearLayoutManager layout = new LinearLayoutManager(context);
            ownerRv.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(10.0F)));
            ownerRv.setLayoutManager(layout);
        }

        /**
         * A new SmartMatchOwnerAdapter on each bind starts with no row checked, so a choice does
         * not survive rebinding.
         */
        @Override
        public void bind(Context context, SmartMatchBean bean, int position) {
            this.bean = bean;
            title.setText((position + 1) + ". " + bean.getTitle());
            ownerAdapter = new SmartMatchOwnerAdapter(context, bean.getChoiceItem());
            ownerRv.setAdapter(ownerAdapter);
        }

        /**
         * Uses the index of the first checked child row to read bean.getId(), so ids must line up
         * with getChoiceItem() and rows must be laid out from the first item. Example: getId()
         * {11, 12} with the second row checked gives {title: 12}. Returns null if no row is
         * checked.
         */
        public Map<String, Integer> getSelectedOwner() {
            int choice = -1;
            for (int i = 0; i < ownerRv.getChildCount(); i++) {
                if (((CheckBox) ownerRv.getChildAt(i).findViewById(R.id.smatoi_choiceCb)).isChecked()) {
                    choice = bean.getId()[i];
                    break;
                }
            }
            if (-1 == choice) {
                return null;
            }
            Map<String, Integer> map = new HashMap<>();
            map.put(bean.getTitle(), choice);
            return map;
        }
    }

    /**
     * description: 选择日期
     */
    public static class ViewHolderFive extends BaseMulViewHolderExtern<SmartMatchBean> {
        @BindView(R.id.smatt_title)
        public TextView title;
        @BindView(R.id.smatt_dateSlect)
        public TextView dateSlect;
        @BindView(R.id.smatt_datePic)
        public ConstraintLayout datePic;

        private CharSequence dateDefault;
        private Map<SmartMatchBean, String> answers;

        public ViewHolderFive(final Context context, final View view, Map<SmartMatchBean, String> answers) {
            super(view);
            ButterKnife.bind(this, view);
            // Read before any bind, so it keeps the layout's initial label for questions with no
            // stored date.
            dateDefault = dateSlect.getText().toString();
            this.answers = answers;
        }

        @Override
        public void bind(final Context context, final SmartMatchBean bean, int position) {
            title.setText((position + 1) + ". " + bean.getTitle());
            dateSlect.setText(answers.containsKey(bean) ? answers.get(bean) : dateDefault);
            // Replaced on each bind so the dialog's callback writes to the bean shown now.
            datePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog pickerDialog = new DatePickerDialog(
                            context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker picker, int year, int month, int day) {
                            // DatePicker months start at 0, hence the +1. Nothing is zero-padded,
                            // so month index 0 and day 5 end in "-1-5".
                            dateSlect.setText(year + "-" + (month + 1) + "-" + day);
                            answers.put(bean, dateSlect.getText().toString());
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    pickerDialog.show();
                }
            });
        }

        /**
         * Returns the label text, which is still the default label if no date was picked.
         */
        public String getDate() {
            return dateSlect.getText() != null ? dateSlect.getText().toString() : "";
        }
    }

}
