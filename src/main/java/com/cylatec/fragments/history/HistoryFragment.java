/*
 * Shows the service history of one asset: a header with its name, type, image, warranty icon and
 * total spend, and below it a list split into Work Order, Proposal and RFP sections.
 * setHistoryData builds request parameters from stored preferences and the open/all toggle, and
 * callServiceHistory sends them. The reply flows through getServiceHistoryResponse into
 * getRecordData, which fills a fresh SectionedRecyclerViewAdapter using the three per-section
 * builders. The fields work, rfp and proposal carry section sizes between these calls and decide
 * whether the list shows the no-record image or a white background. Loading starts when the
 * fragment becomes visible while resumed, on swipe-to-refresh and from the two toggles, while
 * onResume refreshes only the header from preferences.
 */
package com.cylatec.fragments.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.adapters.history.HistoryAdapterOld;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.history.HistoryItem;
import com.cylatec.modelsRetrofit.models.ProposalSh;
import com.cylatec.modelsRetrofit.models.RecordSh;
import com.cylatec.modelsRetrofit.models.RfpSh;
import com.cylatec.modelsRetrofit.models.ServiceHistoryResponse;
import com.cylatec.modelsRetrofit.models.WorkOrderElement;
import com.cylatec.modelsRetrofit.models.WorkOrderSh;
import com.cylatec.utility.Constants;
import com.cylatec.utility.UnauthorizedUser;
import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Must be hosted by an activity whose intent carries the asset extras and whose layout contains
 * lyt_save. The fragment is also the click listener for the two list-scope toggles, txt_open and
 * txt_all.
 */
public class HistoryFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Root of the inflated history layout, set in onCreateView before init binds the child views.
	 */
	View view;
	RecyclerView history_list;
	ProgressBar progressBarImage;
	HistoryAdapterOld historyAdapterOld;
	/**
	 * Item list of whichever section was built last. Each section builder replaces it with a new
	 * list, and onResponse checks its size to pick the background when the reply body is null.
	 */
	ArrayList<HistoryItem> historyItems;

	TextView txt_open, txt_all, txt_ts, txt_name, txt_type, txt_waranty;
	ImageView img_asset, img_pws;
	SwipeRefreshLayout srl_list;
	LinearLayout lyt_save;

	/**
	 * Asset details read from the intent in init. setEdtAsset later overwrites the two image paths
	 * from preferences, and the image dialog and warranty screen always read the current values.
	 */
	String ast_name, ast_type, ast_ws, ast_large, ast_thumb;

	/**
	 * list_type is sent as all_items: 0 is the start value and is set by txt_open, 1 is set by
	 * txt_all. work, rfp and proposal hold the sizes of the sections last built, and their sum
	 * decides between the no-record image and a white background.
	 */
	int list_type = 0, work = 0, rfp = 0, proposal = 0;

	/**
	 * Intent of the host activity, read once in init as the source of the asset extras.
	 */
	Intent intent;

	ApiResponse apiResponse;

	/**
	 * Replaced with a new instance before each parse so sections from an earlier load are not
	 * kept. It is attached to the list only after every builder has added its section.
	 */
	private SectionedRecyclerViewAdapter sectionAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; adding it here as well would fail.
		view = inflater.inflate(R.layout.history, container, false);
		// Runs after inflation because every later method writes to the views bound here.
		init(view);
		return view;
	}

	/**
	 * Wires pull-to-refresh to reload the history using the current list_type, so a refresh keeps
	 * whichever toggle was last chosen.
	 */
	private void initSwipe(View view)
	{
		srl_list = (SwipeRefreshLayout)view.findViewById(R.id.srl_list);
		srl_list.setColorSchemeResources(R.color.colorAccent);
		srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{

				// The spinner is stopped inside setHistoryData right after the request is queued,
				// not when the reply arrives.
				setHistoryData();
			}
		});
	}

	/**
	 * Binds views, fills the header from the host intent, starts the thumbnail load and picks the
	 * warranty icon. It uses getActivity() throughout, so it must run while the fragment is
	 * attached, as it is during onCreateView.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void init(View view)
	{
		history_list = (RecyclerView)view.findViewById(R.id.list_history);
		progressBarImage = (ProgressBar)view.findViewById(R.id.asset_view_progress_bar_image);

		// Vertical linear layout, so the sections returned by the adapter stack top to bottom.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

		history_list.setLayoutManager(layoutManager);
		history_list.setItemAnimator(new DefaultItemAnimator());

		txt_ts = (TextView)view.findViewById(R.id.txt_ts);
		txt_open = (TextView)view.findViewById(R.id.txt_open);
		txt_open.setOnClickListener(this);
		txt_all = (TextView)view.findViewById(R.id.txt_all);
		txt_all.setOnClickListener(this);
		// Total spend starts at zero with a dollar sign in front. getRecordData later replaces
		// this text with whatever AppManager.convertToDecimal returns, without the dollar sign.
		txt_ts.setVisibility(View.VISIBLE);
		txt_ts.setText(getActivity().getResources().getString(R.string.asset_ts) + " $" + AppManager
				.convertToDecimal("0"));

		// The extras come from the host activity's intent, so the fragment shows whichever asset
		// that activity was opened for. A missing extra leaves its field null.
		intent = getActivity().getIntent();
		ast_name = intent.getStringExtra("name");
		ast_type = intent.getStringExtra("type");
		ast_ws = intent.getStringExtra("ws");
		ast_large = intent.getStringExtra("image_large");
		ast_thumb = intent.getStringExtra("image_thumb");

		txt_name = (TextView)view.findViewById(R.id.txt_name);
		txt_name.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
			}
		});
		txt_name.setText(ast_name);
		txt_type = (TextView)view.findViewById(R.id.txt_type);
		txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + ast_type);
		img_asset = (ImageView)view.findViewById(R.id.img_large);
		// Opens a large-image dialog using the current large and thumbnail paths. setEdtAsset may
		// have replaced both since init, so the dialog follows the header image.
		img_asset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String cimglN = ast_large;
				String cimgN = ast_thumb;
				LargeImageDialogue dialog = new LargeImageDialogue(getActivity(), cimglN, cimgN);
				dialog.show();
			}
		});
		// The progress bar is hidden on both outcomes. On failure the default large image is set,
		// so the view is not left empty or spinning.
		Picasso.get().load(ast_thumb).into(img_asset, new Callback()
		{
			@Override
			public void onSuccess()
			{
				progressBarImage.setVisibility(View.GONE);
			}

			@Override
			public void onError(Exception e)
			{
				img_asset.setImageDrawable(img_asset.getResources().getDrawable(R.drawable.img_default_large));
				progressBarImage.setVisibility(View.GONE);
			}
		});
		img_pws = (ImageView)view.findViewById(R.id.img_warranty);
		img_pws.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The asset id comes from preferences, not from the intent, which makes it the
				// same id that setHistoryData sends with the history request.
				final String assetIdnew = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
				// The warranty screen receives the image paths under img_large and img_thumb.
				// These keys differ from the image_large and image_thumb keys this fragment reads.
				Intent intentWarranty = new Intent(getActivity(), AssetWarranty.class);
				intentWarranty.putExtra("name", ast_name);
				intentWarranty.putExtra("type", ast_type);
				intentWarranty.putExtra("asset_id", assetIdnew);
				intentWarranty.putExtra("ws", ast_ws);
				intentWarranty.putExtra("img_large", ast_large);
				intentWarranty.putExtra("img_thumb", ast_thumb);
				startActivity(intentWarranty);
			}
		});
		txt_waranty = (TextView)view.findViewById(R.id.txt_waranty);
		// Three cases. A def_asset of "0", which is also the default when unset, shows the
		// warranty label and icon. Otherwise, is_general_visible true shows the asset_da label
		// with the icon. Otherwise the icon is hidden and only the asset_da label remains.
		if (PreferencesManager.getInstance()
							  .getPreferencesString("def_asset", "0")
							  .equalsIgnoreCase("0"))
		{
			img_pws.setVisibility(View.VISIBLE);
			txt_waranty.setText(getActivity().getResources().getString(R.string.asset_warranty));
			// A ws value of "0" selects img_nuw and any other value selects img_uw, with the
			// comparison ignoring case.
			if (ast_ws.equalsIgnoreCase("0"))
			{
				img_pws.setImageResource(R.drawable.img_nuw);
			}
			else
			{
				img_pws.setImageResource(R.drawable.img_uw);
			}
		}
		else
		{
			if (PreferencesManager.getInstance()
								  .getPreferencesBoolean("is_general_visible", false))
			{
				txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
				img_pws.setVisibility(View.VISIBLE);
				// Same ws rule as the warranty branch above, so the icon choice does not depend on
				// which label is shown.
				if (ast_ws.equalsIgnoreCase("0"))
				{
					img_pws.setImageResource(R.drawable.img_nuw);
				}
				else
				{
					img_pws.setImageResource(R.drawable.img_uw);
				}
			}
			else
			{
				img_pws.setVisibility(View.GONE);
				txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
			}
		}

		// Swipe handling is wired last, after every view it may update through setHistoryData has
		// been bound.
		initSwipe(view);
	}

	/**
	 * Refreshes the header from preferences, which can differ from the intent extras read in init.
	 * Each key falls back to "None" when unset. The type comes from the key ast_typ. The image
	 * paths are copied into ast_large and ast_thumb so the dialog shows the same picture as the
	 * header.
	 */
	private void setEdtAsset()
	{
		String nname = PreferencesManager.getInstance().getPreferencesString("ast_name", "None");
		String ntype = PreferencesManager.getInstance().getPreferencesString("ast_typ", "None");
		String nImage = PreferencesManager.getInstance().getPreferencesString("ast_thumb", "None");
		String nlImage = PreferencesManager.getInstance().getPreferencesString("ast_large", "None");
		txt_name.setText(nname);
		txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + ntype);
		ast_large = nlImage;
		ast_thumb = nImage;
		// Same outcome handling as the first thumbnail load: the progress bar is always hidden,
		// and failure shows the default large image.
		Picasso.get().load(nImage).into(img_asset, new Callback()
		{
			@Override
			public void onSuccess()
			{
				progressBarImage.setVisibility(View.GONE);
			}

			@Override
			public void onError(Exception e)
			{
				img_asset.setImageDrawable(img_asset.getResources().getDrawable(R.drawable.img_default_large));
				progressBarImage.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Builds the request parameters from stored session values and list_type, then sends them.
	 * Without a connection it shows only a toast, and the list keeps its previous content and
	 * background.
	 */
	private void setHistoryData()
	{
		if (AppManager.isConnectingToInternet(getActivity()))
		{
			String userId, location_id, asset_ID, role_id, parent_id, current_id;
			role_id = PreferencesManager.getInstance()
										.getPreferencesString("role_id", "");
			parent_id = PreferencesManager.getInstance()
										  .getPreferencesString("parent_id", "");
			current_id = PreferencesManager.getInstance()
										   .getPreferencesString("user_id", "");
			location_id = PreferencesManager.getInstance()
											.getPreferencesString("selected_location_id", "");
			// The same userId is sent under a different key depending on the role, as chosen
			// below.
			userId = AppManager.getUserId(parent_id, current_id);
			asset_ID = PreferencesManager.getInstance()
										 .getPreferencesString("ast_name_id", "");

			ImmutableMap params;

			// Customers send the id as customer_id and every other role sends it as
			// service_provider_id. Both maps carry all_items as the text of list_type, for example
			// "1" after tapping txt_all.
			if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE))
			{
				params = ImmutableMap
						.builder()
						.put("asset_id", asset_ID)
						.put("role_id", role_id)
						.put("location_id", location_id)
						.put("customer_id", userId)
						.put("all_items", "" + list_type)
						.build();
			}
			else
			{
				params = ImmutableMap
						.builder()
						.put("asset_id", asset_ID)
						.put("role_id", role_id)
						.put("location_id", location_id)
						.put("service_provider_id", userId)
						.put("all_items", "" + list_type)
						.build();
			}
			callServiceHistory(params);
		}
		else
		{
			AppManager.showToast(getActivity(), "Please check your internet connection.");
		}
		// Runs on both branches, immediately after the asynchronous call is queued, so the refresh
		// spinner stops before any reply arrives.
		srl_list.setRefreshing(false);
	}

	/**
	 * Sends the request asynchronously. The callbacks run later and may find the fragment
	 * detached, which is why each one checks getActivity() before touching views.
	 */
	private void callServiceHistory(ImmutableMap<String, String> params)
	{
		EcotrakApi.getHistoryData(params, new retrofit2.Callback<ServiceHistoryResponse>()
		{
			@Override
			public void onResponse(Call<ServiceHistoryResponse> call, Response<ServiceHistoryResponse> response)
			{
				// The reply may come after the user has left the screen.
				if (getActivity() == null)
				{
					return;
				}
				// A new adapter is created before parsing so the builders start with no sections.
				if (response.body() != null)
				{
					sectionAdapter = new SectionedRecyclerViewAdapter();
					getServiceHistoryResponse(response.body());
				}
				else
				{
					AppManager.showToast(getActivity(), "Server not responding, Please try later.");
					// With a null body, the background is chosen from historyItems, the list left
					// by the previous load. An earlier non-empty result therefore keeps the white
					// background.
					if (historyItems == null || historyItems.size() <= 0)
					{
						history_list.setBackgroundResource(R.drawable.img_no_record);
					}
					else
					{
						history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
					}
				}
			}

			@Override
			public void onFailure(Call<ServiceHistoryResponse> call, Throwable t)
			{
				// The stack trace is printed before the detach check, so failures are logged even
				// after the user has left.
				t.printStackTrace();
				if (getActivity() == null)
				{
					return;
				}
				AppManager.showToast(getActivity(), "Server not responding, Please try later.");
				// On a network failure, the counts from the last parse decide the background. A
				// failure after a good load therefore keeps the list white.
				if (work + rfp + proposal <= 0)
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
				}
				else
				{
					history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
				}
			}
		});
	}

	/**
	 * Parses the history payload from raw JSON text into three sections, in the order work orders,
	 * proposals, RFPs, and attaches a new adapter. It follows the same status and logout rules as
	 * getServiceHistoryResponse, using org.json lookups instead of model getters.
	 */
	private void getHistoryData(String items)
	{
		sectionAdapter = new SectionedRecyclerViewAdapter();
		historyItems = new ArrayList<HistoryItem>();
		if (items != null)
		{
			// Section sizes read so far; also decide the background when parsing fails midway.
			int work = 0, rfp = 0, proposal = 0;
			try
			{
				JSONObject jsonObject = new JSONObject(items);
				String strStatus = "", msg = "";
				// status and msg are read only when the key exists with a non-null value;
				// otherwise they stay empty, and an empty status counts as failure below.
				if (!jsonObject.isNull("status") && jsonObject.has("status"))
				{
					strStatus = jsonObject.getString("status");
				}
				if (!jsonObject.isNull("msg") && jsonObject.has("msg"))
				{
					msg = jsonObject.getString("msg");
				}

				// The status comparison here ignores case, while getServiceHistoryResponse
				// compares exactly.
				if (!strStatus.equalsIgnoreCase("Success"))
				{
					AppManager.showToast(getActivity(), msg);
					boolean isLogout = true;
					// An app_unautorised_access flag of false triggers logout. A true or absent
					// flag only shows the no-record image, because isLogout starts as true.
					if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
					{
						isLogout = jsonObject.getBoolean("app_unautorised_access");
					}
					if (!isLogout)
					{
						new UnauthorizedUser(getActivity()).requestLogout();
					}
					else
					{
						history_list.setBackgroundResource(R.drawable.img_no_record);
					}
					return;
				}
				// isNull is true both for a missing key and for a JSON null, so either case ends
				// here with the no-record image.
				if (jsonObject.isNull("record"))
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
					return;
				}
				if (!jsonObject.has("record"))
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
					return;
				}
				JSONObject jsonRecordObject = jsonObject.getJSONObject("record");
				// amt stays "0.00" when the record has no total_amount.
				String amt = "0.00";
				if (jsonRecordObject.has("total_amount"))
				{
					amt = jsonRecordObject.getString("total_amount");
					// Every '$' is removed first, so "$12.50" becomes "12.50". The text is then
					// parsed with the default locale's currency format. On success amt becomes the
					// parsed Number's toString. On ParseException amt keeps the stripped text.
					amt = amt.replaceAll("[$]", "");
					NumberFormat format = NumberFormat.getCurrencyInstance();
					Number number = null;
					try
					{
						number = format.parse(amt);
						amt = number.toString();
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
				}
				txt_ts.setText(getActivity().getResources().getString(R.string.asset_ts) + " " + AppManager
						.convertToDecimal(amt));
				// work is set to the array length before the entries are read. A JSONException
				// partway through the loop therefore still leaves a non-zero count for the catch
				// block.
				if (!jsonRecordObject.isNull("Work_order") && jsonRecordObject.has("Work_order"))
				{
					JSONArray jsonArray = jsonRecordObject.getJSONArray("Work_order");
					work = jsonArray.length();
					for (int i = 0; i < jsonArray.length(); i++)
					{
						String id, status, status_id, last_status_date, created_date, service_provider, invoice_amount, current_eta, problem, failure;
						// Each element is re-parsed from its string form, so an element that is
						// not an object throws JSONException and aborts the whole parse.
						JSONObject jsonData = new JSONObject("" + jsonArray.get(i));
						// Every field follows one rule: "None" when the key is missing or when
						// AppManager.isValidString rejects the value.
						if (jsonData.has("WorkOrder"))
						{
							id = jsonData.getString("WorkOrder");
							if (!AppManager.isValidString(id))
							{
								id = "None";
							}
						}
						else
						{
							id = "None";
						}
						if (jsonData.has("Status"))
						{
							status = jsonData.getString("Status");
							if (!AppManager.isValidString(status))
							{
								status = "None";
							}
						}
						else
						{
							status = "None";
						}
						if (jsonData.has("status_id"))
						{
							status_id = jsonData.getString("status_id");
							if (!AppManager.isValidString(status_id))
							{
								status_id = "None";
							}
						}
						else
						{
							status_id = "None";
						}
						if (jsonData.has("last_status_date"))
						{
							last_status_date = jsonData.getString("last_status_date");
							if (!AppManager.isValidString(last_status_date))
							{
								last_status_date = "None";
							}
						}
						else
						{
							last_status_date = "None";
						}
						if (jsonData.has("created_date"))
						{
							created_date = jsonData.getString("created_date");
							if (!AppManager.isValidString(created_date))
							{
								created_date = "None";
							}
						}
						else
						{
							created_date = "None";
						}
						if (jsonData.has("service_provider"))
						{
							service_provider = jsonData.getString("service_provider");
							if (!AppManager.isValidString(service_provider))
							{
								service_provider = "None";
							}
						}
						else
						{
							service_provider = "None";
						}

						// Unlike the other fields, an invalid invoice_amount becomes "N/A", while
						// a missing one becomes "None".
						if (jsonData.has("invoice_amount"))
						{
							invoice_amount = jsonData.getString("invoice_amount");
							if (!AppManager.isValidString(invoice_amount))
							{
								invoice_amount = "N/A";
							}
						}
						else
						{
							invoice_amount = "None";
						}

						if (jsonData.has("current_eta"))
						{
							current_eta = jsonData.getString("current_eta");
							if (!AppManager.isValidString(current_eta))
							{
								current_eta = "None";
							}
						}
						else
						{
							current_eta = "None";
						}
						if (jsonData.has("problem"))
						{
							problem = jsonData.getString("problem");
							if (!AppManager.isValidString(problem))
							{
								problem = "None";
							}
						}
						else
						{
							problem = "None";
						}
						if (jsonData.has("failure"))
						{
							failure = jsonData.getString("failure");
							if (!AppManager.isValidString(failure))
							{
								failure = "None";
							}
						}
						else
						{
							failure = "None";
						}
						// Notes are numbered from 1 and joined with newlines. position is
						// incremented before it is used, so two notes a and b give "1. a\n2. b\n".
						String note_list = "";
						if (jsonData.has("WorkOrderNote"))
						{
							int position = 0;
							JSONArray jsonArrayWork = jsonData.getJSONArray("WorkOrderNote");
							while (position < (jsonArrayWork.length()))
							{
								JSONObject jsonObjectNote = new JSONObject("" + jsonArrayWork.get(position));
								position = position + 1;
								note_list += position + ". " + jsonObjectNote.getString("won_note") + "\n";
							}
						}
						// Any non-empty note list is at least four characters long ("1. \n"), so
						// this branch drops the trailing newline, giving "1. a\n2. b". An empty
						// list becomes the na string instead.
						if (note_list.length() > 2)
						{
							note_list = note_list.substring(0, note_list.length() - 1);
						}
						else
						{
							note_list = getResources().getString(R.string.na);
						}

						// The RFP and proposal slots of a work-order item are filled with the na
						// string.
						String rfpNone = getResources().getString(R.string.na);
						String proposalNone = getResources().getString(R.string.na);

						// HistoryItem takes 33 positional values: 10 work-order slots (the seventh
						// always "None"), 10 RFP slots, 11 proposal slots, then status_id and
						// current_eta. Each section fills only its own group.
						historyItems.add(
								new HistoryItem(id, status, last_status_date, created_date, service_provider, invoice_amount, "None",
										problem, failure, note_list, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone,
										rfpNone, rfpNone, rfpNone, proposalNone, proposalNone, proposalNone, proposalNone,
										proposalNone, proposalNone, proposalNone, proposalNone, proposalNone, proposalNone,
										proposalNone, status_id, current_eta));
					}
					// The section is added only when at least one entry was read. The rfp count is
					// passed as 0 here because it has not been read yet.
					if (historyItems.size() > 0)
					{
						sectionAdapter.addSection(new HistoryAdapterOld("Work Order", getActivity(), historyItems, work, 0, 0));
					}
				}
				if (!jsonRecordObject.isNull("proposals") && jsonRecordObject.has("proposals"))
				{
					// A new list is started so proposal items are not mixed into the list already
					// handed to the Work Order section.
					historyItems = new ArrayList<HistoryItem>();
					JSONArray jsonArray = jsonRecordObject.getJSONArray("proposals");
					// proposal is counted before the loop, the same way as work, so a parse error
					// here still leaves the count for the catch block.
					proposal = jsonArray.length();

					for (int i = 0; i < jsonArray.length(); i++)
					{
						String proposal_id, proposal_title, create_date, status, service_provider, problem_type, priority, category_type, requested_by, total_amount, description;
						JSONObject jsonData = new JSONObject("" + jsonArray.get(i));
						if (jsonData.has("proposal_id"))
						{
							proposal_id = jsonData.getString("proposal_id");
							if (!AppManager.isValidString(proposal_id))
							{
								proposal_id = "None";
							}
						}
						else
						{
							proposal_id = "None";
						}
						if (jsonData.has("proposal_title"))
						{
							proposal_title = jsonData.getString("proposal_title");
							if (!AppManager.isValidString(proposal_title))
							{
								proposal_title = "None";
							}
						}
						else
						{
							proposal_title = "None";
						}
						if (jsonData.has("create_date"))
						{
							create_date = jsonData.getString("create_date");
							if (!AppManager.isValidString(create_date))
							{
								create_date = "None";
							}
						}
						else
						{
							create_date = "None";
						}
						if (jsonData.has("Status"))
						{
							status = jsonData.getString("Status");
							if (!AppManager.isValidString(status))
							{
								status = "None";
							}
						}
						else
						{
							status = "None";
						}
						if (jsonData.has("Serviceprovider"))
						{
							service_provider = jsonData.getString("Serviceprovider");
							if (!AppManager.isValidString(service_provider))
							{
								service_provider = "None";
							}
						}
						else
						{
							service_provider = "None";
						}
						if (jsonData.has("Problemtype"))
						{
							problem_type = jsonData.getString("Problemtype");
							if (!AppManager.isValidString(problem_type))
							{
								problem_type = "None";
							}
						}
						else
						{
							problem_type = "None";
						}

						if (jsonData.has("Priority"))
						{
							priority = jsonData.getString("Priority");
							if (!AppManager.isValidString(priority))
							{
								priority = "None";
							}
						}
						else
						{
							priority = "None";
						}

						if (jsonData.has("Categorytype"))
						{
							category_type = jsonData.getString("Categorytype");
							if (!AppManager.isValidString(category_type))
							{
								category_type = "None";
							}
						}
						else
						{
							category_type = "None";
						}
						if (jsonData.has("requested_by"))
						{
							requested_by = jsonData.getString("requested_by");
							if (!AppManager.isValidString(requested_by))
							{
								requested_by = "None";
							}
						}
						else
						{
							requested_by = "None";
						}
						if (jsonData.has("total_amount"))
						{
							total_amount = jsonData.getString("total_amount");
							if (!AppManager.isValidString(total_amount))
							{
								total_amount = "None";
							}
						}
						else
						{
							total_amount = "None";
						}

						if (jsonData.has("description"))
						{
							description = jsonData.getString("description");
							if (!AppManager.isValidString(description))
							{
								description = "None";
							}
						}
						else
						{
							description = "None";
						}

						// Proposal values go in slots 21 to 31, and every other slot is "None".
						historyItems.add(
								new HistoryItem("None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
										"None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
										proposal_id, proposal_title, create_date, status, service_provider, problem_type, priority,
										category_type, requested_by, total_amount, description, "None", "None"));
					}
					if (historyItems.size() > 0)
					{
						sectionAdapter.addSection(new HistoryAdapterOld("Proposal", getActivity(), historyItems, work, 0, proposal));
					}

				}
				if (!jsonRecordObject.isNull("rfp") && jsonRecordObject.has("rfp"))
				{
					// A new list again, keeping RFP items apart from the proposal section's list.
					historyItems = new ArrayList<HistoryItem>();
					JSONArray jsonArray = jsonRecordObject.getJSONArray("rfp");
					rfp = jsonArray.length();
					for (int i = 0; i < jsonArray.length(); i++)
					{
						String rfp_id, rfp_title, created_date, status, service_provider, problem_type, priority, category, requested_by, description;
						JSONObject jsonData = new JSONObject("" + jsonArray.get(i));
						if (jsonData.has("rfp"))
						{
							rfp_id = jsonData.getString("rfp");
							if (!AppManager.isValidString(rfp_id))
							{
								rfp_id = "None";
							}
						}
						else
						{
							rfp_id = "None";
						}
						if (jsonData.has("rfp_title"))
						{
							rfp_title = jsonData.getString("rfp_title");
							if (!AppManager.isValidString(rfp_title))
							{
								rfp_title = "None";
							}
						}
						else
						{
							rfp_title = "None";
						}
						if (jsonData.has("created_date"))
						{
							created_date = jsonData.getString("created_date");
							if (!AppManager.isValidString(created_date))
							{
								created_date = "None";
							}
						}
						else
						{
							created_date = "None";
						}
						if (jsonData.has("Status"))
						{
							status = jsonData.getString("Status");
							if (!AppManager.isValidString(status))
							{
								status = "None";
							}
						}
						else
						{
							status = "None";
						}
						if (jsonData.has("Serviceprovider"))
						{
							service_provider = jsonData.getString("Serviceprovider");
							if (!AppManager.isValidString(service_provider))
							{
								service_provider = "None";
							}
						}
						else
						{
							service_provider = "None";
						}
						if (jsonData.has("Problemtype"))
						{
							problem_type = jsonData.getString("Problemtype");
							if (!AppManager.isValidString(problem_type))
							{
								problem_type = "None";
							}
						}
						else
						{
							problem_type = "None";
						}

						if (jsonData.has("Priority"))
						{
							priority = jsonData.getString("Priority");
							if (!AppManager.isValidString(priority))
							{
								priority = "None";
							}
						}
						else
						{
							priority = "None";
						}

						if (jsonData.has("Category"))
						{
							category = jsonData.getString("Category");
							if (!AppManager.isValidString(category))
							{
								category = "None";
							}
						}
						else
						{
							category = "None";
						}
						if (jsonData.has("requested_by"))
						{
							requested_by = jsonData.getString("requested_by");
							if (!AppManager.isValidString(requested_by))
							{
								requested_by = "None";
							}
						}
						else
						{
							requested_by = "None";
						}
						if (jsonData.has("description"))
						{
							description = jsonData.getString("description");
							if (!AppManager.isValidString(description))
							{
								description = "None";
							}
						}
						else
						{
							description = "None";
						}

						// RFP values go in slots 11 to 20, and an empty string is passed instead
						// of "None" for status_id.
						historyItems.add(
								new HistoryItem("None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
										rfp_id, rfp_title, created_date, status, service_provider, problem_type, priority, category,
										requested_by, description, "None", "None", "None", "None", "None", "None", "None", "None",
										"None", "None", "None", "", "None"));
					}
					if (historyItems.size() > 0)
					{
						sectionAdapter.addSection(new HistoryAdapterOld("RFP", getActivity(), historyItems, work, rfp, proposal));
					}
				}

				// The adapter is attached even when no section was added, which replaces any
				// earlier list with an empty one.
				history_list.setAdapter(sectionAdapter);

				// A zero total shows the no-record image, and any positive total switches to a
				// white background.
				if (work + rfp + proposal <= 0)
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
				}
				else
				{
					history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				AppManager.showToast(getActivity(), "Server not responding, Please try later.");
				// Uses the local counts reached before the error. For example, a three-entry
				// work-order array followed by a malformed proposal array gives work 3, so the
				// background turns white.
				if (work + rfp + proposal <= 0)
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
				}
				else
				{
					history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
				}
			}
		}
		else
		{
			AppManager.showToast(getActivity(), "Server not responding, Please try later.");
			// historyItems was set to a new empty list at the top of this method, so this branch
			// shows the no-record image.
			if (historyItems.size() <= 0)
			{
				history_list.setBackgroundResource(R.drawable.img_no_record);
			}
			else
			{
				history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
			}
		}
	}


	// Handles the service history response.
	private void getServiceHistoryResponse(ServiceHistoryResponse response)
	{
		// The status comparison is case-sensitive. On success, a non-null record is passed on with
		// "0.00" as the default total, and a null record only updates the background from the
		// current counts.
		String strStatus = "", msg = "";
		strStatus = response.getStatus();
		msg = response.getMsg();
		if (strStatus.equals("Success"))
		{
			if (response.getRecord() != null)
			{
				getRecordData(response.getRecord(), "0.00");
			}
			else
			{
				if (work + rfp + proposal <= 0)
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
				}
				else
				{
					history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
				}
			}
		}
		else
		{
			AppManager.showToast(getActivity(), msg);
			// getUserappaccess false means the user is logged out. A value of true or null keeps
			// the user and only updates the background.
			boolean isLogout = response.getUserappaccess() != null ? !response.getUserappaccess() : false;

			if (isLogout)
			{
				new UnauthorizedUser(getActivity()).requestLogout();
			}
			else
			{
				if (work + rfp + proposal <= 0)
				{
					history_list.setBackgroundResource(R.drawable.img_no_record);
				}
				else
				{
					history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
				}
			}
		}
	}

	/**
	 * @param record : Need record section data
	 * @param amt    : default total amount
	 */
	private void getRecordData(RecordSh record, String amt)
	{

		// Proposals are built first, then work orders, then RFPs, and the sections appear in that
		// order. Each builder also updates its count field and historyItems.
		getProposalData(record);

		getWorkOrderData(record);

		getRequestForPricingData(record);

		// amt is replaced only when the record has a total. The same '$' stripping and currency
		// parsing as in getHistoryData apply, and a parse failure keeps the stripped text.
		if (record.getTotalAmount() != null)
		{
			amt = record.getTotalAmount();
			amt = amt.replaceAll("[$]", "");
			NumberFormat format = NumberFormat.getCurrencyInstance();
			Number number = null;
			try
			{
				number = format.parse(amt);
				amt = number.toString();
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}

		// No dollar sign is prefixed here, unlike the initial text set in init.
		txt_ts.setText(String.format("%s %s", getActivity().getResources()
															.getString(R.string.asset_ts), AppManager
																						.convertToDecimal(
																								amt)));
		// The adapter is attached only after all three builders have run, so the list receives
		// every section at once.
		history_list.setAdapter(sectionAdapter);

		// A zero sum shows the no-record image, and any positive sum switches to a white
		// background.
		if (work + rfp + proposal <= 0)
		{
			history_list.setBackgroundResource(R.drawable.img_no_record);
		}
		else
		{
			history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
		}
	}

	/**
	 * @param record : need record section data.
	 */
	private void getWorkOrderData(RecordSh record)
	{
		// A null work-order list leaves both work and historyItems untouched. An empty list clears
		// historyItems but keeps work and adds no section.
		if (record.getWorkOrder() != null)
		{
			historyItems = new ArrayList<HistoryItem>();
			if (!record.getWorkOrder().isEmpty())
			{
				work = record.getWorkOrder().size();

				for (WorkOrderSh workOrderSh : record.getWorkOrder())
				{
					String id, status, status_id, last_status_date, created_date, service_provider, invoice_amount,
							current_eta, problem, failure;

					// Each getter result is kept only when it is non-null and accepted by
					// AppManager.isValidString; otherwise "None" is used. The same rule applies to
					// every field below.
					if (workOrderSh.getWorkOrder() != null)
					{
						id = workOrderSh.getWorkOrder();
						if (!AppManager.isValidString(id))
						{
							id = "None";
						}
					}
					else
					{
						id = "None";
					}
					if (workOrderSh.getStatus() != null)
					{
						status = workOrderSh.getStatus();
						if (!AppManager.isValidString(status))
						{
							status = "None";
						}
					}
					else
					{
						status = "None";
					}
					if (workOrderSh.getStatusId() != null)
					{
						status_id = workOrderSh.getStatusId();
						if (!AppManager.isValidString(status_id))
						{
							status_id = "None";
						}
					}
					else
					{
						status_id = "None";
					}
					if (workOrderSh.getLastStatusDate() != null)
					{
						last_status_date = workOrderSh.getLastStatusDate();
						if (!AppManager.isValidString(last_status_date))
						{
							last_status_date = "None";
						}
					}
					else
					{
						last_status_date = "None";
					}
					if (workOrderSh.getCreatedDate() != null)
					{
						created_date = workOrderSh.getCreatedDate();
						if (!AppManager.isValidString(created_date))
						{
							created_date = "None";
						}
					}
					else
					{
						created_date = "None";
					}
					if (workOrderSh.getServiceProvider() != null)
					{
						service_provider = workOrderSh.getServiceProvider();
						if (!AppManager.isValidString(service_provider))
						{
							service_provider = "None";
						}
					}
					else
					{
						service_provider = "None";
					}

					// An invalid invoice amount becomes "N/A" and a null one becomes "None",
					// matching the JSON path.
					if (workOrderSh.getInvoiceAmount() != null)
					{
						invoice_amount = workOrderSh.getInvoiceAmount();
						if (!AppManager.isValidString(invoice_amount))
						{
							invoice_amount = "N/A";
						}
					}
					else
					{
						invoice_amount = "None";
					}

					if (workOrderSh.getCurrentEta() != null)
					{
						current_eta = workOrderSh.getCurrentEta();
						if (!AppManager.isValidString(current_eta))
						{
							current_eta = "None";
						}
					}
					else
					{
						current_eta = "None";
					}
					if (workOrderSh.getProblem() != null)
					{
						problem = workOrderSh.getProblem();
						if (!AppManager.isValidString(problem))
						{
							problem = "None";
						}
					}
					else
					{
						problem = "None";
					}
					if (workOrderSh.getFailure() != null)
					{
						failure = workOrderSh.getFailure();
						if (!AppManager.isValidString(failure))
						{
							failure = "None";
						}
					}
					else
					{
						failure = "None";
					}
					String note_list = "";
					int position = 0;

					if (workOrderSh.getWorkOrderNote() != null)
					{
						// The same numbering as the JSON path: position is incremented before it
						// is appended, so the first note is "1. ".
						while (position < workOrderSh.getWorkOrderNote().size())
						{
							WorkOrderElement workOrderElement = (WorkOrderElement)workOrderSh
									.getWorkOrderNote()
									.get(position);
							position = position + 1;
							note_list += position + ". " + workOrderElement.getWorkOrderNote() + "\n";
						}
					}
					// Drops the trailing newline from any non-empty list. An empty list shows the
					// na string.
					if (note_list.length() > 2)
					{
						note_list = note_list.substring(0, note_list.length() - 1);
					}
					else
					{
						note_list = getResources().getString(R.string.na);
					}

					String rfpNone = getResources().getString(R.string.na);
					String proposalNone = getResources().getString(R.string.na);

					// The same 33-slot layout as the JSON path: work-order values in the first ten
					// slots, the na string in the RFP and proposal slots, then status_id and
					// current_eta.
					historyItems.add(
							new HistoryItem(id, status, last_status_date, created_date, service_provider, invoice_amount, "None",
									problem, failure, note_list, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone, rfpNone,
									rfpNone, rfpNone, rfpNone, proposalNone, proposalNone, proposalNone, proposalNone,
									proposalNone, proposalNone, proposalNone, proposalNone, proposalNone, proposalNone,
									proposalNone, status_id, current_eta));
				}

				if (historyItems.size() > 0)
				{
					// The section receives the three count fields as they stand at this point;
					// getProposalData has already run for this record and getRequestForPricingData
					// has not.
					HistoryAdapterOld historyAdapterOld = new HistoryAdapterOld("Work Order", getActivity(), historyItems, work, rfp, proposal);
					sectionAdapter.addSection(historyAdapterOld);
				}
			}
		}
	}

	/**
	 * @param record : need record section data
	 */
	private void getProposalData(RecordSh record)
	{
		// Follows the same null and empty rules as the work-order builder: null leaves the state
		// unchanged, and an empty list clears historyItems only.
		if (record.getProposals() != null)
		{
			historyItems = new ArrayList<HistoryItem>();

			if (!record.getProposals().isEmpty())
			{
				// Because this builder runs first, the other two sections see this value when they
				// are created.
				proposal = record.getProposals().size();
				for (ProposalSh proposalSh : record.getProposals())
				{
					String proposal_id, proposal_title, create_date, status, service_provider, problem_type, priority, category_type, requested_by, total_amount, description;
					if (proposalSh.getProposalId() != null)
					{
						proposal_id = proposalSh.getProposalId();
						if (!AppManager.isValidString(proposal_id))
						{
							proposal_id = "None";
						}
					}
					else
					{
						proposal_id = "None";
					}
					if (proposalSh.getProposalTitle() != null)
					{
						proposal_title = proposalSh.getProposalTitle();
						if (!AppManager.isValidString(proposal_title))
						{
							proposal_title = "None";
						}
					}
					else
					{
						proposal_title = "None";
					}
					if (proposalSh.getCreateDate() != null)
					{
						create_date = proposalSh.getCreateDate();
						if (!AppManager.isValidString(create_date))
						{
							create_date = "None";
						}
					}
					else
					{
						create_date = "None";
					}
					if (proposalSh.getStatus() != null)
					{
						status = proposalSh.getStatus();
						if (!AppManager.isValidString(status))
						{
							status = "None";
						}
					}
					else
					{
						status = "None";
					}
					if (proposalSh.getServiceprovider() != null)
					{
						service_provider = proposalSh.getServiceprovider();
						if (!AppManager.isValidString(service_provider))
						{
							service_provider = "None";
						}
					}
					else
					{
						service_provider = "None";
					}
					if (proposalSh.getProblemtype() != null)
					{
						problem_type = proposalSh.getProblemtype();
						if (!AppManager.isValidString(problem_type))
						{
							problem_type = "None";
						}
					}
					else
					{
						problem_type = "None";
					}

					if (proposalSh.getPriority() != null)
					{
						priority = proposalSh.getPriority();
						if (!AppManager.isValidString(priority))
						{
							priority = "None";
						}
					}
					else
					{
						priority = "None";
					}

					if (proposalSh.getCategorytype() != null)
					{
						category_type = proposalSh.getCategorytype();
						if (!AppManager.isValidString(category_type))
						{
							category_type = "None";
						}
					}
					else
					{
						category_type = "None";
					}
					if (proposalSh.getRequestedBy() != null)
					{
						requested_by = proposalSh.getRequestedBy();
						if (!AppManager.isValidString(requested_by))
						{
							requested_by = "None";
						}
					}
					else
					{
						requested_by = "None";
					}
					if (proposalSh.getTotalAmount() != null)
					{
						total_amount = proposalSh.getTotalAmount();
						if (!AppManager.isValidString(total_amount))
						{
							total_amount = "None";
						}
					}
					else
					{
						total_amount = "None";
					}

					if (proposalSh.getDescription() != null)
					{
						description = proposalSh.getDescription();
						if (!AppManager.isValidString(description))
						{
							description = "None";
						}
					}
					else
					{
						description = "None";
					}

					// Proposal values go in slots 21 to 31, and every other slot is "None".
					historyItems.add(
							new HistoryItem("None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
									"None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
									proposal_id, proposal_title, create_date, status, service_provider, problem_type, priority,
									category_type, requested_by, total_amount, description, "None", "None"));

				}
				if (historyItems.size() > 0)
				{
					HistoryAdapterOld historyAdapterOld = new HistoryAdapterOld("Proposal", getActivity(), historyItems, work, rfp, proposal);
					sectionAdapter.addSection(historyAdapterOld);
				}
			}
		}
	}

	/**
	 * @param record : need record section data
	 */
	private void getRequestForPricingData(RecordSh record)
	{
		// Unlike the other two builders, historyItems is replaced only when the RFP list is
		// non-empty. A null or empty list leaves the previous section's items in the field.
		if (record.getRfp() != null)
		{
			if (!record.getRfp().isEmpty())
			{
				historyItems = new ArrayList<HistoryItem>();
				rfp = record.getRfp().size();

				for (RfpSh rfpSh : record.getRfp())
				{
					String rfp_id, rfp_title, created_date, status, service_provider, problem_type, priority, category, requested_by, description;
					if (rfpSh.getRfp() != null)
					{
						rfp_id = rfpSh.getRfp();
						if (!AppManager.isValidString(rfp_id))
						{
							rfp_id = "None";
						}
					}
					else
					{
						rfp_id = "None";
					}
					if (rfpSh.getRfpTitle() != null)
					{
						rfp_title = rfpSh.getRfpTitle();
						if (!AppManager.isValidString(rfp_title))
						{
							rfp_title = "None";
						}
					}
					else
					{
						rfp_title = "None";
					}
					if (rfpSh.getCreatedDate() != null)
					{
						created_date = rfpSh.getCreatedDate();
						if (!AppManager.isValidString(created_date))
						{
							created_date = "None";
						}
					}
					else
					{
						created_date = "None";
					}
					if (rfpSh.getStatus() != null)
					{
						status = rfpSh.getStatus();
						if (!AppManager.isValidString(status))
						{
							status = "None";
						}
					}
					else
					{
						status = "None";
					}
					if (rfpSh.getServiceprovider() != null)
					{
						service_provider = rfpSh.getServiceprovider();
						if (!AppManager.isValidString(service_provider))
						{
							service_provider = "None";
						}
					}
					else
					{
						service_provider = "None";
					}
					if (rfpSh.getProblemtype() != null)
					{
						problem_type = rfpSh.getProblemtype();
						if (!AppManager.isValidString(problem_type))
						{
							problem_type = "None";
						}
					}
					else
					{
						problem_type = "None";
					}

					if (rfpSh.getPriority() != null)
					{
						priority = rfpSh.getPriority();
						if (!AppManager.isValidString(priority))
						{
							priority = "None";
						}
					}
					else
					{
						priority = "None";
					}

					if (rfpSh.getCategory() != null)
					{
						category = rfpSh.getCategory();
						if (!AppManager.isValidString(category))
						{
							category = "None";
						}
					}
					else
					{
						category = "None";
					}
					if (rfpSh.getRequestedBy() != null)
					{
						requested_by = rfpSh.getRequestedBy();
						if (!AppManager.isValidString(requested_by))
						{
							requested_by = "None";
						}
					}
					else
					{
						requested_by = "None";
					}
					if (rfpSh.getDescription() != null)
					{
						description = rfpSh.getDescription();
						if (!AppManager.isValidString(description))
						{
							description = "None";
						}
					}
					else
					{
						description = "None";
					}

					// RFP values go in slots 11 to 20, with an empty string for status_id,
					// matching the JSON path.
					historyItems.add(
							new HistoryItem("None", "None", "None", "None", "None", "None", "None", "None", "None", "None",
									rfp_id, rfp_title, created_date, status, service_provider, problem_type, priority, category,
									requested_by, description, "None", "None", "None", "None", "None", "None", "None", "None",
									"None", "None", "None", "", "None"));
				}
				if (historyItems.size() > 0)
				{
					// The RFP builder runs last, so by this point the other builders have already
					// updated work and proposal for this record wherever they had entries.
					HistoryAdapterOld historyAdapterOld = new HistoryAdapterOld("RFP", getActivity(), historyItems, work, rfp, proposal);
					sectionAdapter.addSection(historyAdapterOld);
				}
			}
		}
	}

	// Convert date format.
	private String getDateFormat(String date)
	{
		// Parses and re-formats with the same MM/dd/yyyy pattern, which pads a single-digit month
		// or day to two digits. Parsing is lenient, so an out-of-range month such as 13 rolls into
		// January of the next year. Text that does not parse is returned unchanged.
		String evt_date = date;
		DateFormat dfh = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			Date startDate = dfh.parse(evt_date);
			String newDateString = dfh.format(startDate);
			evt_date = newDateString;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return evt_date;
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view)
	{
		// Highlights the tapped toggle in blue with white text, resets the other to white with
		// black text, stores the scope in list_type and reloads.
		switch (view.getId())
		{
			case R.id.txt_all:
				txt_all.setBackgroundColor(getActivity().getResources()
														.getColor(R.color.blueCylatec));
				txt_all.setTextColor(getActivity().getResources()
												  .getColor(R.color.appWhite));
				txt_open.setBackgroundColor(getActivity().getResources()
														 .getColor(R.color.appWhite));
				txt_open.setTextColor(getActivity().getResources()
												   .getColor(R.color.appBlack));
				// Sent as all_items "1" by the next request.
				list_type = 1;
				setHistoryData();
				break;
			case R.id.txt_open:
				txt_open.setBackgroundColor(getActivity().getResources()
														 .getColor(R.color.blueCylatec));
				txt_open.setTextColor(getActivity().getResources()
												   .getColor(R.color.appWhite));
				txt_all.setBackgroundColor(getActivity().getResources()
														.getColor(R.color.appWhite));
				txt_all.setTextColor(getActivity().getResources()
												  .getColor(R.color.appBlack));
				// Sent as all_items "0", the same value used before any toggle is tapped.
				list_type = 0;
				setHistoryData();
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Loads the history only when the fragment becomes visible while resumed, so a hint that
		// arrives before onResume does not load anything. It also hides the host activity's
		// lyt_save view while this page is shown.
		if (isVisibleToUser && isResumed())
		{
			lyt_save = (LinearLayout)getActivity().findViewById(R.id.lyt_save);
			lyt_save.setVisibility(View.GONE);
			setHistoryData();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshes only the header from preferences on each resume. The list is reloaded by
		// setUserVisibleHint, swipe-to-refresh and the toggles.
		setEdtAsset();
	}
}
