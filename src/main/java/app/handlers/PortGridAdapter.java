/*
 * Adapter for the TableView library that lays out a grid with number row headers on the left,
 * string column headers on top, and a port icon cell at each crossing. Each onCreate method
 * inflates its own layout and wraps it in the matching inner holder. The bind methods cast the
 * holders and items back to those types, so column header items must be Strings and row header
 * items must be Integers. Cell binding ignores the row item and only sets the width.
 * PortCellHolder keeps none of the icons it finds, so cells show what the layout defines.
 */
package app.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import android.view.LayoutInflater;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

//这个class是用來填充網格區域

public class PortGridAdapter extends AbstractTableAdapter {
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        // The cast holds because onCreateColumnHeaderViewHolder is the only place that creates
        // column header holders.
        ColumnHeaderHolder boss = (ColumnHeaderHolder) holder;
        final String headerTitle = (String) item;

        boss.columnHeaderText.setText(headerTitle);
        // The header is an item of the library's RecyclerView, so its params are
        // RecyclerView.LayoutParams; they are handled as MarginLayoutParams only to change the
        // width.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) boss.columnHeaderLayout.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each header takes the width of its title
        // instead of the inflated width.
        layoutParams.width = -2;

        boss.columnHeaderLayout.setLayoutParams(layoutParams);
        // The view may be recycled, so requestLayout forces it to measure again with the new
        // width.
        boss.columnHeaderLayout.requestLayout();
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder viewHolder, Object rowItem, int rowPosition, int columnPosition) {

        PortCellHolder portHolder = (PortCellHolder) viewHolder;

        ViewGroup.MarginLayoutParams portLayoutParams = (RecyclerView.LayoutParams) portHolder.portLayout.getLayoutParams();
        // Cells get the same wrap-content width as the column headers, applied again on every bind
        // because views are recycled.
        portLayoutParams.width = -2;
        portHolder.portLayout.setLayoutParams(portLayoutParams);
        portHolder.portLayout.requestLayout();

    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        RowHeaderHolder manager = (RowHeaderHolder) holder;
        // The item must be an Integer. String.valueOf picks the Object overload, so 5 shows as "5"
        // and a null item shows as "null".
        final Integer rowTitle = (Integer) item;
        final String titleText = String.valueOf(rowTitle);
        manager.rowHeaderText.setText(titleText);
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // The corner has no holder or binding; what it shows comes only from the inflated layout.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_corner, parent, false);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard, parent, false);
        return new PortCellHolder(view);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_column_header, parent, false);
        return new ColumnHeaderHolder(view);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_row_header, parent, false);
        return new RowHeaderHolder(view);
    }

    //左側縱向port 標題
    public class RowHeaderHolder extends AbstractViewHolder {

        /**
         * The only view this holder keeps; onBindRowHeaderViewHolder writes the row title into it.
         */
        public final TextView rowHeaderText;

        public RowHeaderHolder(View view) {
            super(view);
            LinearLayout rowHeaderLayout = (LinearLayout) view.findViewById(R.id.ll_row_header);
            rowHeaderText = (TextView) view.findViewById(R.id.tv_row);
        }
    }
    //上側橫向port 標題
    public class ColumnHeaderHolder extends AbstractViewHolder {

        /**
         * The layout is kept so onBindColumnHeaderViewHolder can reset its width on each bind.
         */
        public final LinearLayout columnHeaderLayout;
        public final TextView columnHeaderText;

        public ColumnHeaderHolder(View view) {
            super(view);
            columnHeaderLayout = (LinearLayout) view.findViewById(R.id.ll_column_header);
            columnHeaderText = (TextView) view.findViewById(R.id.tv_column);
        }
    }

    //網格右下的設備port 圖標
    public class PortCellHolder extends AbstractViewHolder {

        /**
         * This is the one view the cell holder keeps; onBindCellViewHolder changes only its width.
         */
        public final RelativeLayout portLayout;

        public PortCellHolder(View view) {
            super(view);
            portLayout = (RelativeLayout) view.findViewById(R.id.rl_pd_lifeguard);
            ConstraintLayout consPort = (ConstraintLayout) view.findViewById(R.id.cl_port);
            ImageView portImage = (ImageView) view.findViewById(R.id.iv_port);
            ImageView portActive = (ImageView) view.findViewById(R.id.iv_blocked);
            ImageView upLinkImage = (ImageView) view.findViewById(R.id.iv_up_link);
            ImageView poeImage = (ImageView) view.findViewById(R.id.iv_PoE);
            ImageView combinationImage = (ImageView) view.findViewById(R.id.iv_combination);

        }
    }
}
