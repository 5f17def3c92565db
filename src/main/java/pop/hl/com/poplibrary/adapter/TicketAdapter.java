/*
 * Lists tickets and lets the user select one of them, then choose a quantity for it with a
 * minus/plus stepper. Every change of selection or quantity is reported through OnTotalPrice as
 * ticket id, quantity and total price. The adapter-level state (selectedPosition, selectedCount
 * and the holder list) is shared by all holders, because ViewHolder is an inner class. A row click
 * first collapses the previously selected holder, then expands its own row and records the
 * selection. bind resets every row and re-clicks the selected one, so the selection survives
 * rebinding and recycling.
 */
package pop.hl.com.poplibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.R;
import pop.hl.com.poplibrary.bean.TicketItemBean;

/**
 * Description: 选票适配器
 */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    private List<TicketItemBean> tickets = null;
    private WeakReference<Context> contextRef;
    /**
     * Assigned only by a row click, so once a row is selected it stays set to some position.
     */
    private int selectedPosition = -1;
    /** Quantity chosen in the selected row, given back to it when it is bound again. */
    private int selectedCount = 0;
    /**
     * Holders are kept so a click on one row can restyle the previously selected row. The list is
     * searched by adapter position; selectedPosition is -1 while nothing is selected.
     */
    private List<ViewHolder> holders=new ArrayList<>();
    /**
     * Called without a null check in setSelection and in both stepper handlers, so it must be
     * non-null before any row or stepper is clicked.
     */
    private OnTotalPrice totalPriceListener = null;
    public TicketAdapter(Context context, List<TicketItemBean> tickets, OnTotalPrice totalPriceListener) {
        contextRef = new WeakReference<>(context);
        this.tickets = tickets;
        this.totalPriceListener = totalPriceListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // No null check is needed on tickets, because getItemCount returns 0 for a null list.
        holder.bind(tickets.get(position),position);
        if (!holders.contains(holder)){
            // Each holder is added once; the position it is bound to is read from the holder
            // itself when needed.
            holders.add(holder);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.pop_ticket_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Quantity chosen in this row; every bind resets it, except in the selected row.
         */
        private int count=0;
        public View rootView;
        private TextView nameView;
        private TextView priceView;
        private TextView remainderView;
        private TextView limitTipView;
        private TextView desTitleView;
        private TextView desTipView;
        private ConstraintLayout numberRootView;
        private ImageView reduceView;
        private TextView numberView;
        private ImageView plusView;
        private ConstraintLayout reduceRootView;
        private ConstraintLayout plusRootView;
        private TextView nameCloseView;
        private TextView priceCloseView;
        /**
         * Only looks the views up; all text, visibility and listeners are set in bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.ptt_name);
            nameCloseView = itemView.findViewById(R.id.ptt_nameClose);
            priceView = itemView.findViewById(R.id.ptt_price);
            priceCloseView = itemView.findViewById(R.id.ptt_priceClose);
            remainderView = itemView.findViewById(R.id.ptt_remainder);
            limitTipView = itemView.findViewById(R.id.ptt_limitTip);
            desTitleView = itemView.findViewById(R.id.ptt_desTitle);
            desTipView = itemView.findViewById(R.id.ptt_desTip);
            numberRootView = itemView.findViewById(R.id.ptt_numberRoot);
            reduceView = itemView.findViewById(R.id.ptt_reduce);
            numberView = itemView.findViewById(R.id.ptt_number);
            plusView = itemView.findViewById(R.id.ptt_plus);
            reduceRootView = itemView.findViewById(R.id.ptt_reduceRoot);
            plusRootView = itemView.findViewById(R.id.ptt_plusRoot);
        }

        /**
         * Every bind resets the row to its collapsed look. Only setSelection(…, true) expands it
         * again, which the selected row does at the end of its bind, with its chosen quantity.
         */
        public void bind(final TicketItemBean ticket, final int position) {
            nameView.setText(ticket.getName());
            nameCloseView.setText(ticket.getName());
            nameView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            // Type 1 shows a free label instead of a price; every other type shows the price
            // string after a yuan sign.
            if (1==ticket.getType()){
                priceView.setText("免费");
                priceCloseView.setText("免费");
            }else {
                priceView.setText("¥"+ticket.getPrice());
                priceCloseView.setText("¥"+ticket.getPrice());
            }
            // Order of precedence: sold out beats a reached purchase limit, which beats the
            // remaining count. Example: stock 0 with the limit also reached shows sold out.
            if (ticket.getNum_stock()<1) {
                remainderView.setText("已售罄");
            }else {
                if (1==ticket.getIs_limit()&&ticket.getUser_buy_limit()<1){
                    remainderView.setText("达到购买上限！");
                }else {
                    remainderView.setText("剩余" + ticket.getNum_stock() + "张");
                }
            }
            // Cleared in the else branch, so a recycled holder does not keep the tip from an
            // earlier ticket.
            if (1==ticket.getIs_limit()&&ticket.getNum_for_one()>0){
                limitTipView.setText("每人限购"+ticket.getNum_for_one()+"张");
            }else {
                limitTipView.setText("");
            }
            desTipView.setText(ticket.getIntro());
            rootView.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.corner_stroke_gray_solid_white_shape));
            limitTipView.setVisibility(View.GONE);
            desTipView.setVisibility(View.GONE);
            desTitleView.setVisibility(View.GONE);
            numberRootView.setVisibility(View.GONE);
            remainderView.setVisibility(View.VISIBLE);
            nameCloseView.setVisibility(View.VISIBLE);
            priceCloseView.setVisibility(View.VISIBLE);
            reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_));
            // Default quantity is 1 while stock lasts and 0 when sold out.
            if (ticket.getNum_stock()<1){
                count=0;
                numberView.setText("0");
                ticket.getType();
            }else {
               count=1;
                numberView.setText("1");
                ticket.getType();
            }
            // The selected row takes back its stored quantity. The minus icon switches to the
            // default drawable only above 1, matching the reduce handler, which never goes below
            // 1.
            if (position==selectedPosition){
                count=selectedCount;
                numberView.setText(""+count);
                if (count>1) reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
            }
            // Sold-out rows, and rows where the user has reached the limit, ignore clicks, so they
            // can never become the selection.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1==ticket.getIs_limit()&&ticket.getUser_buy_limit()<1){
                        return;
                    }
                    if (ticket.getNum_stock()<1){
                        return;
                    }
                    // 取消之前选中项的选中状态
                    if (-1!=selectedPosition&&selectedPosition!=position){
                        // The old selection is found by its current adapter position. If that row
                        // has been recycled, no holder matches, and its next bind draws it
                        // collapsed anyway.
                        for (ViewHolder h : holders) {
                            if (h.getAdapterPosition()==selectedPosition) {
                                // With false, setSelection only restyles the row and ignores the
                                // id, number and price, so -1 values are passed.
                                h.setSelection(v,-1,-1, -1,false);
                            }
                        }
                    }
                    // Type 1 reports a total of 0. Other types report count times the parsed
                    // price, for example 3 × "12.5" = 37.5. A price that is not numeric makes
                    // Double.parseDouble throw NumberFormatException.
                    if (1==ticket.getType()){
                        setSelection(v,ticket.getId(),count,0,true);
                    }else {
                        setSelection(v,ticket.getId(),count,count*Double.parseDouble(ticket.getPrice()),true);
                    }

                    // Recorded after the restyle. Clicking the already selected row again just
                    // reports the same quantity and total again.
                    selectedPosition=position;
                    selectedCount=count;
                }
            });
            // The stepper is visible only in the expanded row, so selectedCount follows the
            // selected ticket's quantity.
            reduceRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity never drops below 1; at 1 a tap only refreshes the icons.
                    if (count>1){
                        count--;
                        selectedCount=count;
                        numberView.setText(""+count);
                        // Here only type 2 is priced; every other type reports 0.
                        if (2==ticket.getType()){
                            totalPriceListener.onPriceChanged(v,ticket.getId(),count,count*Double.parseDouble(ticket.getPrice()));
                        }else {
                            totalPriceListener.onPriceChanged(v,ticket.getId(),count,0);
                        }

                    }
                    // Icons here depend only on count, num_for_one and is_limit, not on stock or
                    // user_buy_limit.
                    if (count>1&&(count<ticket.getNum_for_one()||1!=ticket.getIs_limit())){
                        plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                        reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                    }else if (count==ticket.getNum_for_one()){
                        plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                        reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_));
                    }else {
                        plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                        reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_));
                    }
                }
            });
            // Sets the starting plus icon. With a limit, add is used once count reaches
            // user_buy_limit, num_for_one or stock. Without a limit, only stock counts. Example:
            // user_buy_limit 2, num_for_one 4, stock 10 gives add_default at count 1 and add at
            // count 2.
            if (1==ticket.getIs_limit()){
                if (count<ticket.getUser_buy_limit()&&count<ticket.getNum_for_one()){
                    if (count>=ticket.getNum_stock()){
                        plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                    }else {
                        plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                    }
                }else {
                    plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                }
            }else {
                if (count>=ticket.getNum_stock()){
                    plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                }else {
                    plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                }

            }
            plusRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a limit, both the per-user limit and the per-order limit cap the
                    // quantity. Stock caps it in every case; for example, at stock 3 and count 3
                    // the tap does nothing.
                    if (1==ticket.getIs_limit()){
                        if (count>=ticket.getUser_buy_limit()||count>=ticket.getNum_for_one()){
                            return;
                        }
                    }
                    if (count>=ticket.getNum_stock()){
                        return;
                    }
                    // count is at least 1 before this point, because a sold-out row starts at 0
                    // and returns at the stock check. So after the increment the minus icon is
                    // always the default drawable in every branch below.
                    count++;
                    selectedCount=count;
                    numberView.setText(""+count);
                    if (2==ticket.getType()){
                        totalPriceListener.onPriceChanged(v,ticket.getId(),count,count*Double.parseDouble(ticket.getPrice()));
                    }else {
                        totalPriceListener.onPriceChanged(v,ticket.getId(),count,0);
                    }
                    if (1==ticket.getIs_limit()) {
                        if (count<ticket.getUser_buy_limit()&&count<ticket.getNum_for_one()){
                            if (count>=ticket.getNum_stock()){
                                plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                                reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                            }else {
                                plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                                reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                            }
                        }else {
                            plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                            reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                        }
                    } else {
                        if (count>=ticket.getNum_stock()){
                            plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add));
                            reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                        }else {
                            plusView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_add_default));
                            reduceView.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.activity_summit_ticket_minus_default));
                        }
                    }
                }
            });
            // Must come after the listeners are set, because performClick runs the row listener
            // just installed. It expands the row, reports the total again and rewrites
            // selectedPosition and selectedCount on each rebind of the selected row.
            if (position==selectedPosition){
                rootView.performClick();
            }
        }

        /**
         * The collapsed branch matches the reset done at the start of bind. Only selecting
         * notifies the listener, so collapsing a row reports nothing.
         */
        public void setSelection(View v,int id,int number,double price,boolean isSelected){
            if (isSelected){
                totalPriceListener.onPriceChanged(v,id,number,price);
                rootView.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.corner_green_bg_nopading_shape));
                limitTipView.setVisibility(View.VISIBLE);
                desTipView.setVisibility(View.VISIBLE);
                desTitleView.setVisibility(View.VISIBLE);
                remainderView.setVisibility(View.GONE);
                numberRootView.setVisibility(View.VISIBLE);
                nameCloseView.setVisibility(View.GONE);
                priceCloseView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
            }else {
                rootView.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.corner_stroke_gray_solid_white_shape));
                limitTipView.setVisibility(View.GONE);
                desTipView.setVisibility(View.GONE);
                desTitleView.setVisibility(View.GONE);
                remainderView.setVisibility(View.VISIBLE);
                numberRootView.setVisibility(View.GONE);
                nameCloseView.setVisibility(View.VISIBLE);
                priceCloseView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the tapped view, the ticket id, the chosen quantity and the total. The total is 0
     * for free tickets and count times price otherwise.
     */
    public interface OnTotalPrice{
        void onPriceChanged(View v,int id,int number,double totalPrice);
    }
}
