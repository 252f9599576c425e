/*
 * Adapter for a list of Teachermebers rows, each showing a start time, an end time (or a
 * placeholder when none is set) and the grade and class name. Tapping either time area opens a
 * date-time picker seeded with the current value. The picked value is checked against the other
 * bound, and for starts against the clock, before it is written to the row. The bean in the list
 * is changed in place, so the adapter's data always holds the user's accepted edits.
 */
package com.calvetro.newwork.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetro.compat.StringCompat;
import com.calvetro.datepicker.ChangeTimeLisent;
import com.calvetro.datepicker.DataPickDialogUtils;
import com.calvetro.previewwork.R;
import com.calvetro.previewwork.utils.LibViewHolder;
import com.calvetro.tearchsendwork.model.Teachermebers;
import com.calvetro.traceclass.tool.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectTimeAdapter extends ArrayAdapter<Teachermebers> {
    private LayoutInflater inflater;//动态布局映射

    /**
     * Kept because showDateDialog casts it to Activity for the picker, so the adapter must be
     * built with an Activity context or tapping a time fails with ClassCastException.
     */
    private Context context;

    public SelectTimeAdapter(@NonNull Context context, int resource, @NonNull List<Teachermebers> objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is; only a new one is inflated, with no parent passed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.libpwk_item_newwork_select_time, null);
        }
        // Captured as final so both listeners edit this position's own bean; listeners are set
        // again on every bind, so a recycled view never keeps a previous row's item.
        final Teachermebers selectTimeBean = getItem(position);
        final TextView starttime = LibViewHolder.get(convertView, R.id.start_time);
        final TextView endttime = LibViewHolder.get(convertView, R.id.end_time);
        TextView classname = LibViewHolder.get(convertView, R.id.class_name);
        starttime.setText(selectTimeBean.getStartTime());
        // With no end time the label shows placeholder text, while the bean's end time stays
        // empty.
        if (StringCompat.isNotNull(selectTimeBean.getEndTime())) {
            endttime.setText(selectTimeBean.getEndTime());
        } else {
            endttime.setText("截止时间");
        }
        // Grade and class names are joined with no separator.
        classname.setText(selectTimeBean.getGradename() + selectTimeBean.getClassname());
        RelativeLayout start_layout = LibViewHolder.get(convertView, R.id.start_time_layout);
        RelativeLayout end_layout = LibViewHolder.get(convertView, R.id.end_time_layout);
        start_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(true,selectTimeBean.getStartTime(),starttime,selectTimeBean);
            }
        });
        end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no end time stored yet, the picker opens at the current minute in
                // "yyyy-MM-dd HH:mm" form.
                if(StringCompat.isNotNull(selectTimeBean.getEndTime())){
                    showDateDialog(false,selectTimeBean.getEndTime(),endttime,selectTimeBean);
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = sdf.format(new Date());
                    showDateDialog(false,time,endttime,selectTimeBean);
                }
            }
        });
        return convertView;
    }

    /**
     * 时间选择器
     */
    private void showDateDialog(final boolean isStart,String selecttime,final TextView view,final Teachermebers selectTimeBean){
        DataPickDialogUtils dataPickDialogUtils = new DataPickDialogUtils((Activity) context,selecttime,true);
        dataPickDialogUtils.dateTimePicKDialog(new ChangeTimeLisent() {
            @Override
            public void SurezTime(String sureDate) {
                // A parse failure is only printed and leaves that Date null, so an unset end time
                // makes end_date null and the start is then accepted without comparison.
                if(isStart){
                    String endtime = selectTimeBean.getEndTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date start_date = null;
                    Date end_date = null;

                    try {
                        start_date = dateFormat.parse(sureDate);
                        end_date = dateFormat.parse(endtime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A start earlier than now is replaced by the current minute in both the view
                    // and the bean, with a toast, rather than being rejected.
                    if (start_date != null && start_date.getTime() < System.currentTimeMillis()) {
                        ToastUtils.showToast(context,"开始时间不能早于当前时间");
                        view.setText(dateFormat.format(new Date()));
                        selectTimeBean.setStartTime(dateFormat.format(new Date()));
                    }else {
                        if(end_date != null){
                            // The end must be strictly later: with an end of 10:00, a start of
                            // 09:30 is stored, while a start of 10:00 only shows a toast and
                            // leaves the bean unchanged.
                            if(end_date.getTime() > start_date.getTime()){
                                selectTimeBean.setStartTime(sureDate);
                                view.setText(sureDate);
                            }else{
                                ToastUtils.showToast(context,"截止时间要大于开始时间");
                            }
                        }else{
                            selectTimeBean.setStartTime(sureDate);
                            view.setText(sureDate);
                        }
                    }
                }else{
                    // An end time is compared only with the stored start, not with the clock, and
                    // a value equal to the start is rejected.
                    String starttime = selectTimeBean.getStartTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date start_date = null;
                    Date end_date = null;
                    try {
                        start_date = dateFormat.parse(starttime);
                        end_date = dateFormat.parse(sureDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(end_date.getTime() > start_date.getTime()){
                        selectTimeBean.setEndTime(sureDate);
                        view.setText(sureDate);
                    }else{
                        ToastUtils.showToast(context,"截止时间要大于开始时间");
                    }
                }
            }
        },"yyyy-MM-dd HH:mm");
    }
}
