/*
 * Builds and immediately shows a bottom sheet for picking a ticket type, together with a full-size
 * dim mask behind it. The static factory runs the Builder in its required order: setup stores the
 * two optional colors and creates both pop builders, then bindTicket fills the sheet from the
 * TicketBean, wires a TicketAdapter and shows the mask and then the sheet. The adapter's price
 * callback is the only code that writes the selected index and count, and the buy button hands
 * them to the caller's listener. Dismissing the sheet also dismisses the mask through the sheet's
 * dismiss listener.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import pop.hl.com.poplibrary.adapter.TicketAdapter;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.bean.TicketBean;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class TicketPopView {

    /**
     * Chains setup and bindTicket, so the sheet is already showing when the builder is returned;
     * either color may be null or empty to keep the layout's color.
     */
    public static BasePop.Builder createTicketPop(Context context,View parent,String color,String ticketPrice,
                                                 TicketBean ticketBean, OnEventListenner.OnTickClickListenner listenner){
        return new Builder(context).setup(parent,color,ticketPrice).bindTicket(ticketBean,listenner);
    }

    public static class Builder{

        private String gPriceColor;//门票列表中价格文字的颜色
        private String ticketPriceColor;//底部价格文字颜色
        /**
         * Held weakly, and every use goes through get(), which returns null once the Context has
         * been collected.
         */
        private WeakReference<Context> contextRef;
        /**
         * Both stay null until setup runs, and bindTicket dereferences them, so setup must come
         * first.
         */
        private BasePop.Builder ticketPop=null,maskPop=null;
        /**
         * Written only by the adapter's price callback and read by the buy click; the buy button
         * stays disabled until that callback has run at least once.
         */
        private int selectedIndex;
        private int selectedCount=0;

        public Builder(Context context){
            contextRef=new WeakReference<>(context);
        }

        public Builder setup(View parent,String color,String ticketPrice){
            gPriceColor=color;
            ticketPriceColor=ticketPrice;
            // Full-width sheet that wraps its content, slides in with the translate animation and
            // has a fully transparent background (alpha byte 0x00).
            ticketPop=new BasePop.Builder(contextRef.get())
            .setParentView(parent)
            .setContentLayout(R.layout.pop_ticket)
            .setAnimation(BasePopView.ANIMATION.TRANSLATE)
            .setBackgroundColor(0x00ffffff)
            .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            // The mask is an empty View that fills the parent; Integer.MIN_VALUE is 0x80000000,
            // which as an ARGB int is black at about half alpha.
            maskPop=new BasePop.Builder(contextRef.get())
                    .setParentView(parent)
                    .setContentView(new View(contextRef.get()))
                    .setBackgroundColor(Integer.MIN_VALUE)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            return this;
        }

        /**
         * Must run after setup, because it reads ticketPop's inflated content and shows both pops
         * before returning.
         */
        public BasePop.Builder bindTicket(TicketBean ticketBean, final OnEventListenner.OnTickClickListenner listenner){
            View contentView=ticketPop.getContentView();
            ImageView closeIv=contentView.findViewById(R.id.ptb_closeIV);
            TextView ticketTitle=contentView.findViewById(R.id.ptb_ticketTitle);
            TextView timeTv=contentView.findViewById(R.id.ptb_timeTv);
            TextView postionTv=contentView.findViewById(R.id.ptb_postionTv);
            TextView guestTv=contentView.findViewById(R.id.ptb_guestTv);

            ticketTitle.setText(ticketBean.getTitle()); timeTv.setText(ticketBean.getTime());
            postionTv.setText(ticketBean.getLocation());guestTv.setText(ticketBean.getGuest()+"个嘉宾");

            RecyclerView ticketListRv=contentView.findViewById(R.id.ptb_ticketListRv);
            final TextView ticketBuy=contentView.findViewById(R.id.ptb_ticketBuy);
            // Kept disabled until the user picks a ticket, which fires onPriceChanged below.
            ticketBuy.setEnabled(false);
            final TextView ticketPrices=contentView.findViewById(R.id.ptb_ticketPrices);
            TextView gPriceTv=contentView.findViewById(R.id.ptb_gPriceTv);
            // Null or empty strings keep the layout color; any other string must be in a format
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            if(gPriceColor!=null&&!gPriceColor.equals("")){
                gPriceTv.setTextColor(Color.parseColor(gPriceColor));
            }
            if(ticketPriceColor!=null&&!ticketPriceColor.equals("")){
                ticketPrices.setTextColor(Color.parseColor(ticketPriceColor));
            }
            // The adapter reports each selection change with the chosen row, the count and the
            // total price; this callback enables buying, restyles the button and shows the total.
            TicketAdapter ticketAdapter=new TicketAdapter(contextRef.get(), ticketBean.getTicketInfos(), new TicketAdapter.OnTotalPrice() {
                @Override
                public void onPriceChanged(View v, int selectedIndex, int count, double total_price) {
                    ticketBuy.setEnabled(true);
                    ticketBuy.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.corner_green_bg_shadow_shape));
                    // An exact total of 0 shows the free-ticket label instead of a price.
                    if(0==total_price){
                        ticketPrices.setText("免费票");
                    }else {
                        // The total is rounded half-up to two decimals, so 9.5 is shown as ¥9.50.
                        BigDecimal b=new BigDecimal(total_price);
                        ticketPrices.setText("¥"+b.setScale(2,BigDecimal.ROUND_HALF_UP));
                    }
                    // Saved on the outer Builder so the buy click below reports the latest
                    // selection.
                    Builder.this.selectedIndex=selectedIndex;
                    Builder.this.selectedCount=count;
                }
            });
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(contextRef.get());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ticketListRv.setLayoutManager(linearLayoutManager);
            ticketListRv.setAdapter(ticketAdapter);

            // For example, on a screen 1600 px high, more than four ticket types cap the list at
            // 1600*3/8 = 600 px, and the list scrolls inside that height.
            if(ticketBean.getTicketInfos().size()>4){//门票类型多于四种，设置高度为屏幕高度的八分之三
                ScreenUtil.setViewSize(ticketListRv,ViewGroup.LayoutParams.MATCH_PARENT
                        ,ScreenUtil.getScreenHeight(contextRef.get())*3/8);
            }

            ticketBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the click then does nothing.
                    if(listenner!=null){
                        listenner.onTick(v,Builder.this.selectedIndex,Builder.this.selectedCount);
                    }
                }
            });

            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ticketPop.dismiss();
                }
            });
            // The mask is shown before the sheet, and the dismiss listener below is its only
            // teardown path in this file.
            maskPop.showInParent(BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);
            ticketPop.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                @Override
                public void onDismiss() {
                    maskPop.dismiss();
                }
            });

            // The caller gets back whatever showInParent returns for the sheet builder, so later
            // calls such as dismiss act on the sheet.
            return ticketPop.showInParent(BasePopView.SIMPLE_GRAVITY.FROM_BOTTOM);
        }

    }
}
