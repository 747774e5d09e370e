/*
 * Turns each report type into a radio-button tag for a flow layout and mirrors the layout's
 * selection onto the button's checked state.
 */
package jd.dd.waiter.ui.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import dd.ddui.R;

import java.util.List;

import jd.dd.waiter.ui.report.entity.ReportType;
import jd.dd.waiter.ui.report.view.flow.FlowLayout;
import jd.dd.waiter.ui.report.view.flow.TagAdapter;

/**
 * 类别适配器
 */
public class ReportTypeFlowAdapter extends TagAdapter<ReportType> {

    public ReportTypeFlowAdapter(List<ReportType> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, ReportType reportType) {
        ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(R.layout.dd_activity_report_type_flow_item, parent, false);
        RadioButton radioButton = (RadioButton) itemLayout.findViewById(R.id.report_type_flow_item_rb);
        // Not clickable, so the button does not take taps itself and its check mark changes only
        // through onSelected and unSelected.
        radioButton.setClickable(false);
        radioButton.setText(reportType.getReportType());
        return itemLayout;
    }

    @Override
    public void onSelected(int position, View view) {
        // Looks the button up again on each call, since nothing keeps a reference to it.
        RadioButton radioButton = view.findViewById(R.id.report_type_flow_item_rb);
        radioButton.setChecked(true);
    }

    @Override
    public void unSelected(int position, View view) {
        RadioButton radioButton = view.findViewById(R.id.report_type_flow_item_rb);
        radioButton.setChecked(false);
    }
}
