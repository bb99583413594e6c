/*
 * Shows the price quotes submitted for a request for pricing as RecyclerView cards, with action
 * icons and a callable phone number chosen by the stored role. Service providers see only a
 * more-info icon, and only when a quote's status asks for more information. Other roles get the
 * accept, reject and more-info icons that the quote's PriceQuoteActionIcons allows, plus the
 * provider's phone number. A valid number opens CallAlertDialogue with the PhoneCallBack passed to
 * the constructor.
 */
package com.cylatec.adapters.rfp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.PriceQuoteActionIcons;
import com.cylatec.utility.RfpPqModel;

import java.util.ArrayList;

/**
 * Binds RfpPqModel quotes into the rfp_pq_item layout; the model list is used as given and not
 * filtered.
 */
public class RfpPqlistAdapterOld extends RecyclerView.Adapter<RfpPqlistAdapterOld.MyPq> {

    Context context;
    ArrayList<RfpPqModel> rfpPqModels;
    PhoneCallBack phoneCallBack;

    public RfpPqlistAdapterOld(Context context, ArrayList<RfpPqModel> rfpPqModels, PhoneCallBack phoneCallBack) {
        this.context = context;
        this.rfpPqModels = rfpPqModels;
        this.phoneCallBack = phoneCallBack;
    }

    @NonNull
    @Override
    public MyPq onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rfp_pq_item, parent, false);
        return new MyPq(v);
    }

    /**
     * Holders are recycled, so all icons and the action row are hidden first and each branch shows
     * only what applies to this quote.
     */
    @Override
    public void onBindViewHolder(@NonNull MyPq holder, int position) {
        RfpPqModel rfpPqModel = rfpPqModels.get(position);
        holder.txtPriceQuote.setText(rfpPqModel.priceQuote);
        holder.txtServiceProvider.setText(rfpPqModel.serviceProvider);
        holder.txtCompletionTime.setText(rfpPqModel.completionTime);
        holder.txtDateSubmitted.setText(rfpPqModel.dateSubmitted);
        holder.txtStatus.setText(rfpPqModel.pqStatus);
        // The total is passed through AppManager.convertToDecimal before display instead of being
        // shown as received.
        holder.txtTotal.setText(AppManager.convertToDecimal(rfpPqModel.pqTotal));

        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");

        holder.imgAccept.setVisibility(View.GONE);
        holder.imgReject.setVisibility(View.GONE);
        holder.imgMoreInfo.setVisibility(View.GONE);
        holder.lytAction.setVisibility(View.GONE);
        // Providers see the more-info icon only for status "Request More Info", matched exactly;
        // the phone row is hidden because the number is the provider's own.
        if (roleId.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            switch (rfpPqModel.pqStatus) {
                case "Request More Info":
                    holder.lytAction.setVisibility(View.VISIBLE);
                    holder.imgAccept.setVisibility(View.GONE);
                    holder.imgReject.setVisibility(View.GONE);
                    holder.imgMoreInfo.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.lytAction.setVisibility(View.GONE);
                    break;
            }
            holder.lytServiceProviderPhone.setVisibility(View.GONE);
        } else {
            // The action row is shown when any one icon is enabled by a flag equal to 1; a null
            // icons object or all flags off leaves the row hidden.
            PriceQuoteActionIcons priceQuoteActionIcons = rfpPqModels.get(position).priceQuoteActionIcons;
            if (priceQuoteActionIcons != null && priceQuoteActionIcons.getAccept() == 1) {
                holder.imgAccept.setVisibility(View.VISIBLE);
                holder.lytAction.setVisibility(View.VISIBLE);
            }
            if (priceQuoteActionIcons != null && priceQuoteActionIcons.getReject() == 1) {
                holder.imgReject.setVisibility(View.VISIBLE);
                holder.lytAction.setVisibility(View.VISIBLE);
            }
            if (priceQuoteActionIcons != null && priceQuoteActionIcons.getMoreInfo() == 1) {
                holder.imgMoreInfo.setVisibility(View.VISIBLE);
                holder.lytAction.setVisibility(View.VISIBLE);
            }
            holder.lytServiceProviderPhone.setVisibility(View.VISIBLE);
            holder.txtServiceProviderPhone.setText(rfpPqModel.phoneNumber);
            // A number counts as callable only when it is non-null, does not equal the na_na
            // string ignoring case, and passes AppManager.isValidString; such numbers turn blue
            // and open the call dialogue.
            if (rfpPqModel.phoneNumber != null && !rfpPqModel.phoneNumber.equalsIgnoreCase(context.getString(R.string.na_na)) && AppManager.isValidString(rfpPqModel.phoneNumber)) {
                holder.txtServiceProviderPhone.setTextColor(context.getResources().getColor(R.color.blueCylatec));
                holder.txtServiceProviderPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String contactNumber = rfpPqModel.phoneNumber;
                        CallAlertDialogue callAlertDialogue = new CallAlertDialogue(context, phoneCallBack, contactNumber);
                        callAlertDialogue.show();
                    }
                });
            } else {
                holder.txtServiceProviderPhone.setTextColor(context.getResources().getColor(R.color.appBlack));
                // An empty listener replaces any call listener left by a recycled holder, so
                // tapping a non-callable number does nothing.
                holder.txtServiceProviderPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return rfpPqModels.size();
    }

    /**
     * Holds the card's views, looked up once when the holder is created.
     */
    class MyPq extends RecyclerView.ViewHolder {

        TextView txtPriceQuote, txtServiceProvider, txtCompletionTime, txtDateSubmitted, txtStatus, txtTotal, txtServiceProviderPhone;
        ImageView imgAccept, imgReject, imgMoreInfo;
        LinearLayout lytAction, lytServiceProviderPhone;

        public MyPq(@NonNull View itemView) {
            super(itemView);
            txtPriceQuote = itemView.findViewById(R.id.txtPriceQuote);
            txtServiceProvider = itemView.findViewById(R.id.txtServiceProvider);
            txtCompletionTime = itemView.findViewById(R.id.txtCompletionTime);
            txtDateSubmitted = itemView.findViewById(R.id.txtDateSubmitted);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            txtServiceProviderPhone = itemView.findViewById(R.id.txtServiceProviderPhone);
            imgAccept = itemView.findViewById(R.id.imgAccept);
            imgReject = itemView.findViewById(R.id.imgReject);
            imgMoreInfo = itemView.findViewById(R.id.imgMoreInfo);
            lytAction = itemView.findViewById(R.id.lytAction);
            lytServiceProviderPhone = itemView.findViewById(R.id.lytServiceProviderPhone);
        }
    }
}
