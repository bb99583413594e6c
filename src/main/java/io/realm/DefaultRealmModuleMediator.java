/*
 * Routes Realm storage operations for a fixed set of 51 model classes to their matching RealmProxy
 * classes, forwarding each call to the proxy's static method of the same purpose. The model
 * classes are collected once into a static set. Each dispatch method compares the incoming class
 * with exact equals along an if-else chain and throws the exception from
 * getMissingProxyClassException when no branch matches. Methods given a Class first pass it to
 * checkClass, while methods given an object work out its model class, taking the superclass when
 * the object is a RealmObjectProxy. newInstance is the only method that touches shared state: it
 * fills a per-thread object context before building a proxy and clears it afterwards. Bulk inserts
 * pick their proxy from the first element of the collection alone.
 */
package io.realm;

import android.util.JsonReader;

import com.cylatec.models.CatalogImageItemModel;
import com.cylatec.models.DirectItemsModel;
import com.cylatec.models.DirectNotesItemModel;
import com.cylatec.models.FlagItemModel;
import com.cylatec.models.HistoryChangeDetailsItemModel;
import com.cylatec.models.HistoryItemModel;
import com.cylatec.models.InvoiceActionItemModel;
import com.cylatec.models.InvoiceListModel;
import com.cylatec.models.InvoiceWarrantyDataModel;
import com.cylatec.models.NotesItemModel;
import com.cylatec.models.PriceQuoteActionIconModel;
import com.cylatec.models.ProposalListModel;
import com.cylatec.models.RPItemModel;
import com.cylatec.models.RfpListModel;
import com.cylatec.models.SpListItemModel;
import com.cylatec.models.WorkOrderListModel;
import com.cylatec.modelsRetrofit.AoItemModel;
import com.cylatec.modelsRetrofit.AppVersionModel;
import com.cylatec.modelsRetrofit.AttachItemModel;
import com.cylatec.modelsRetrofit.CustomerLocationResponse;
import com.cylatec.modelsRetrofit.LocationCustomer;
import com.cylatec.modelsRetrofit.RecordLocation;
import com.cylatec.modelsRetrofit.UserLocation;
import com.cylatec.modelsRetrofit.assetsData.AssetListModel;
import com.cylatec.modelsRetrofit.assetsData.AssetWarrantyItemModel;
import com.cylatec.modelsRetrofit.forgotData.ForgotPasswordCallModel;
import com.cylatec.modelsRetrofit.homeData.Dashboard;
import com.cylatec.modelsRetrofit.homeData.UserExtraData;
import com.cylatec.modelsRetrofit.loginData.Admin;
import com.cylatec.modelsRetrofit.loginData.Assets;
import com.cylatec.modelsRetrofit.loginData.Catalog;
import com.cylatec.modelsRetrofit.loginData.CheckModel;
import com.cylatec.modelsRetrofit.loginData.Filters;
import com.cylatec.modelsRetrofit.loginData.InAppMessaging;
import com.cylatec.modelsRetrofit.loginData.Invoice;
import com.cylatec.modelsRetrofit.loginData.InvoiceFilter;
import com.cylatec.modelsRetrofit.loginData.LoginCallModel;
import com.cylatec.modelsRetrofit.loginData.LoginModel;
import com.cylatec.modelsRetrofit.loginData.Proposal;
import com.cylatec.modelsRetrofit.loginData.ProposalFilter;
import com.cylatec.modelsRetrofit.loginData.QrCode;
import com.cylatec.modelsRetrofit.loginData.RFP;
import com.cylatec.modelsRetrofit.loginData.Record;
import com.cylatec.modelsRetrofit.loginData.RequestForProposal;
import com.cylatec.modelsRetrofit.loginData.ResponseModel;
import com.cylatec.modelsRetrofit.loginData.ServiceRequest;
import com.cylatec.modelsRetrofit.loginData.User;
import com.cylatec.modelsRetrofit.loginData.UserProfile;
import com.cylatec.modelsRetrofit.loginData.Userappaccess;
import com.cylatec.modelsRetrofit.loginData.WorkOrder;
import com.cylatec.modelsRetrofit.loginData.WorkOrderManagement;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks this class as a Realm module for the library. The class has no access
 * modifier, so code outside the io.realm package cannot name it directly and reaches it only
 * through the RealmProxyMediator type it extends. It declares no fields besides MODEL_CLASSES and
 * no constructor, so every instance behaves the same and carries no state of its own. The only
 * mutable state any method uses is the per-thread context inside newInstance.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the registered model classes, filled once by the static block below and then never
     * changed. getModelClasses hands out this same reference, so callers share one read-only view
     * instead of receiving a copy each time. Any class missing from here is unknown to the library
     * when it builds the schema, even if a branch for it existed in the dispatch chains.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A HashSet is used only to collect the classes. It keeps no insertion order, so iterating
        // MODEL_CLASSES can yield the classes in an order different from the add calls below. A
        // second add of the same class would leave the set unchanged rather than fail.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Fifty-one add calls follow, one per model class, and each names a distinct class, so the
        // finished set has 51 entries. Both the model classes from the first import group and the
        // ones from the second group are registered together, and nothing here separates them by
        // package.
        modelClasses.add(WorkOrder.class);
        modelClasses.add(InAppMessaging.class);
        modelClasses.add(UserLocation.class);
        modelClasses.add(UserProfile.class);
        modelClasses.add(AttachItemModel.class);
        modelClasses.add(WorkOrderManagement.class);
        modelClasses.add(ServiceRequest.class);
        modelClasses.add(LocationCustomer.class);
        modelClasses.add(ProposalFilter.class);
        modelClasses.add(RfpListModel.class);
        modelClasses.add(ForgotPasswordCallModel.class);
        modelClasses.add(LoginModel.class);
        modelClasses.add(CustomerLocationResponse.class);
        modelClasses.add(AssetListModel.class);
        modelClasses.add(InvoiceFilter.class);
        modelClasses.add(User.class);
        modelClasses.add(DirectNotesItemModel.class);
        modelClasses.add(WorkOrderListModel.class);
        modelClasses.add(Proposal.class);
        modelClasses.add(HistoryChangeDetailsItemModel.class);
        modelClasses.add(PriceQuoteActionIconModel.class);
        modelClasses.add(DirectItemsModel.class);
        modelClasses.add(Admin.class);
        modelClasses.add(UserExtraData.class);
        modelClasses.add(FlagItemModel.class);
        modelClasses.add(RequestForProposal.class);
        modelClasses.add(AppVersionModel.class);
        modelClasses.add(Invoice.class);
        modelClasses.add(RecordLocation.class);
        modelClasses.add(Catalog.class);
        modelClasses.add(Filters.class);
        modelClasses.add(Dashboard.class);
        modelClasses.add(CheckModel.class);
        modelClasses.add(Record.class);
        modelClasses.add(RPItemModel.class);
        modelClasses.add(SpListItemModel.class);
        modelClasses.add(ProposalListModel.class);
        modelClasses.add(CatalogImageItemModel.class);
        modelClasses.add(LoginCallModel.class);
        modelClasses.add(QrCode.class);
        modelClasses.add(AoItemModel.class);
        modelClasses.add(InvoiceWarrantyDataModel.class);
        modelClasses.add(HistoryItemModel.class);
        modelClasses.add(InvoiceListModel.class);
        modelClasses.add(InvoiceActionItemModel.class);
        modelClasses.add(RFP.class);
        modelClasses.add(AssetWarrantyItemModel.class);
        modelClasses.add(NotesItemModel.class);
        modelClasses.add(Assets.class);
        modelClasses.add(Userappaccess.class);
        // When a model class is added or removed, this list, the schema map in
        // getExpectedObjectSchemaInfoMap and every if-else chain below must change together. A
        // class registered here but lacking a branch passes checkClass in the Class-based methods
        // and still ends in the thrown exception from the final else.
        modelClasses.add(ResponseModel.class);
        // Wrapping the set with Collections.unmodifiableSet makes add, remove and clear on the
        // exposed view throw UnsupportedOperationException. Because the local HashSet reference
        // goes out of scope when the static block ends, no code can change the set afterwards
        // through the wrapper's backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Pairs each registered model class with the schema description its proxy reports, so the
     * library can compare the schema it expects with the one it finds on disk. The keys are the
     * plain model classes, never the proxy classes, matching the form stored in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call and nothing is cached. The caller gets a private,
        // mutable map, and changing it has no effect on later calls or on MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // Each value comes from a static call on the proxy class, made at the moment this method
        // runs. With 51 distinct keys the finished map holds 51 entries, one per class in
        // MODEL_CLASSES. If one put repeated an earlier key, the later value would silently
        // replace the earlier one and the map would shrink to 50.
        infoMap.put(WorkOrder.class, WorkOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InAppMessaging.class, InAppMessagingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserLocation.class, UserLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserProfile.class, UserProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachItemModel.class, AttachItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WorkOrderManagement.class, WorkOrderManagementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiceRequest.class, ServiceRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LocationCustomer.class, LocationCustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProposalFilter.class, ProposalFilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RfpListModel.class, RfpListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ForgotPasswordCallModel.class, ForgotPasswordCallModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoginModel.class, LoginModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomerLocationResponse.class, CustomerLocationResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AssetListModel.class, AssetListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InvoiceFilter.class, InvoiceFilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DirectNotesItemModel.class, DirectNotesItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WorkOrderListModel.class, WorkOrderListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Proposal.class, ProposalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HistoryChangeDetailsItemModel.class, HistoryChangeDetailsItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PriceQuoteActionIconModel.class, PriceQuoteActionIconModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DirectItemsModel.class, DirectItemsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Admin.class, AdminRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserExtraData.class, UserExtraDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FlagItemModel.class, FlagItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RequestForProposal.class, RequestForProposalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppVersionModel.class, AppVersionModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Invoice.class, InvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RecordLocation.class, RecordLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Catalog.class, CatalogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Filters.class, FiltersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Dashboard.class, DashboardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckModel.class, CheckModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Record.class, RecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RPItemModel.class, RPItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SpListItemModel.class, SpListItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProposalListModel.class, ProposalListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CatalogImageItemModel.class, CatalogImageItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoginCallModel.class, LoginCallModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QrCode.class, QrCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AoItemModel.class, AoItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InvoiceWarrantyDataModel.class, InvoiceWarrantyDataModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HistoryItemModel.class, HistoryItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InvoiceListModel.class, InvoiceListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InvoiceActionItemModel.class, InvoiceActionItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RFP.class, RFPRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AssetWarrantyItemModel.class, AssetWarrantyItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotesItemModel.class, NotesItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Assets.class, AssetsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Userappaccess.class, UserappaccessRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ResponseModel.class, ResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned directly with no unmodifiable wrapper, unlike MODEL_CLASSES. Its key
        // set should equal MODEL_CLASSES so that every registered class has a schema entry.
        return infoMap;
    }

    /**
     * Builds the column lookup data for one model class from the schema description passed in. The
     * call goes to the matching proxy's static createColumnInfo, and the result's concrete type
     * belongs to that proxy. schemaInfo is forwarded unchanged, so any check that the table exists
     * in it happens inside the proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any comparison. The chain
        // that follows therefore only sees a class that has passed that check, and a class that
        // fails it never reaches a proxy.
        checkClass(clazz);

        // Class.equals is identity, so only the exact model class matches. A proxy class or any
        // other subclass of WorkOrder does not match here, and callers of this Class-based method
        // must pass the model class itself.
        if (clazz.equals(WorkOrder.class)) {
            return WorkOrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InAppMessaging.class)) {
            return InAppMessagingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserLocation.class)) {
            return UserLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachItemModel.class)) {
            return AttachItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return WorkOrderManagementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ServiceRequest.class)) {
            return ServiceRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LocationCustomer.class)) {
            return LocationCustomerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProposalFilter.class)) {
            return ProposalFilterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RfpListModel.class)) {
            return RfpListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return ForgotPasswordCallModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LoginModel.class)) {
            return LoginModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return CustomerLocationResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AssetListModel.class)) {
            return AssetListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InvoiceFilter.class)) {
            return InvoiceFilterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            // Worked example: User is the 16th class in the chain, so a call for User.class
            // evaluates 16 equals tests, the first 15 failing, before
            // UserRealmProxy.createColumnInfo runs. The order affects only the number of
            // comparisons, not the result, since no two branches test the same class.
            return UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return DirectNotesItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return WorkOrderListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Proposal.class)) {
            return ProposalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return HistoryChangeDetailsItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return PriceQuoteActionIconModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DirectItemsModel.class)) {
            return DirectItemsModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Admin.class)) {
            return AdminRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserExtraData.class)) {
            return UserExtraDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FlagItemModel.class)) {
            return FlagItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RequestForProposal.class)) {
            return RequestForProposalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppVersionModel.class)) {
            return AppVersionModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecordLocation.class)) {
            return RecordLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Catalog.class)) {
            return CatalogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Filters.class)) {
            return FiltersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Dashboard.class)) {
            return DashboardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckModel.class)) {
            return CheckModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Record.class)) {
            return RecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RPItemModel.class)) {
            return RPItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SpListItemModel.class)) {
            return SpListItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProposalListModel.class)) {
            return ProposalListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return CatalogImageItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LoginCallModel.class)) {
            return LoginCallModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QrCode.class)) {
            return QrCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AoItemModel.class)) {
            return AoItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return InvoiceWarrantyDataModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HistoryItemModel.class)) {
            return HistoryItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InvoiceListModel.class)) {
            return InvoiceListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return InvoiceActionItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RFP.class)) {
            return RFPRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return AssetWarrantyItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotesItemModel.class)) {
            return NotesItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Assets.class)) {
            return AssetsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Userappaccess.class)) {
            return UserappaccessRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ResponseModel.class)) {
            // ResponseModel is the last of the 51 branches, so it is reached after 50 failed
            // comparisons. A class that matches none of them is compared 51 times before falling
            // into the else.
            return ResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException only builds the exception, and the throw here raises
            // it. As a result the method never returns null for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the persisted field names for one model class by asking its proxy. The list is the
     * one the proxy's static getFieldNames returns, passed through without copying or wrapping.
     * Whether callers may modify it depends on that proxy, not on this method.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The class check here guards the same way as in createColumnInfo: a class that fails it
        // never reaches the equality chain.
        checkClass(clazz);

        if (clazz.equals(WorkOrder.class)) {
            // Each branch is a single static call with no arguments. The answer depends only on
            // which class matched, not on any realm, row or schema, so repeated calls for the same
            // class go to the same proxy method.
            return WorkOrderRealmProxy.getFieldNames();
        } else if (clazz.equals(InAppMessaging.class)) {
            return InAppMessagingRealmProxy.getFieldNames();
        } else if (clazz.equals(UserLocation.class)) {
            return UserLocationRealmProxy.getFieldNames();
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachItemModel.class)) {
            return AttachItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return WorkOrderManagementRealmProxy.getFieldNames();
        } else if (clazz.equals(ServiceRequest.class)) {
            return ServiceRequestRealmProxy.getFieldNames();
        } else if (clazz.equals(LocationCustomer.class)) {
            return LocationCustomerRealmProxy.getFieldNames();
        } else if (clazz.equals(ProposalFilter.class)) {
            return ProposalFilterRealmProxy.getFieldNames();
        } else if (clazz.equals(RfpListModel.class)) {
            return RfpListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return ForgotPasswordCallModelRealmProxy.getFieldNames();
        } else if (clazz.equals(LoginModel.class)) {
            return LoginModelRealmProxy.getFieldNames();
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return CustomerLocationResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(AssetListModel.class)) {
            return AssetListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InvoiceFilter.class)) {
            return InvoiceFilterRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            // For User.class the 16th comparison matches and the result comes from
            // UserRealmProxy.getFieldNames. A User proxy class passed here would match nothing and
            // reach the thrown exception.
            return UserRealmProxy.getFieldNames();
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return DirectNotesItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return WorkOrderListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(Proposal.class)) {
            return ProposalRealmProxy.getFieldNames();
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return HistoryChangeDetailsItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return PriceQuoteActionIconModelRealmProxy.getFieldNames();
        } else if (clazz.equals(DirectItemsModel.class)) {
            return DirectItemsModelRealmProxy.getFieldNames();
        } else if (clazz.equals(Admin.class)) {
            return AdminRealmProxy.getFieldNames();
        } else if (clazz.equals(UserExtraData.class)) {
            return UserExtraDataRealmProxy.getFieldNames();
        } else if (clazz.equals(FlagItemModel.class)) {
            return FlagItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(RequestForProposal.class)) {
            return RequestForProposalRealmProxy.getFieldNames();
        } else if (clazz.equals(AppVersionModel.class)) {
            return AppVersionModelRealmProxy.getFieldNames();
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.getFieldNames();
        } else if (clazz.equals(RecordLocation.class)) {
            return RecordLocationRealmProxy.getFieldNames();
        } else if (clazz.equals(Catalog.class)) {
            return CatalogRealmProxy.getFieldNames();
        } else if (clazz.equals(Filters.class)) {
            return FiltersRealmProxy.getFieldNames();
        } else if (clazz.equals(Dashboard.class)) {
            return DashboardRealmProxy.getFieldNames();
        } else if (clazz.equals(CheckModel.class)) {
            return CheckModelRealmProxy.getFieldNames();
        } else if (clazz.equals(Record.class)) {
            return RecordRealmProxy.getFieldNames();
        } else if (clazz.equals(RPItemModel.class)) {
            return RPItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(SpListItemModel.class)) {
            return SpListItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ProposalListModel.class)) {
            return ProposalListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return CatalogImageItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(LoginCallModel.class)) {
            return LoginCallModelRealmProxy.getFieldNames();
        } else if (clazz.equals(QrCode.class)) {
            return QrCodeRealmProxy.getFieldNames();
        } else if (clazz.equals(AoItemModel.class)) {
            return AoItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return InvoiceWarrantyDataModelRealmProxy.getFieldNames();
        } else if (clazz.equals(HistoryItemModel.class)) {
            return HistoryItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InvoiceListModel.class)) {
            return InvoiceListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return InvoiceActionItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(RFP.class)) {
            return RFPRealmProxy.getFieldNames();
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return AssetWarrantyItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(NotesItemModel.class)) {
            return NotesItemModelRealmProxy.getFieldNames();
        } else if (clazz.equals(Assets.class)) {
            return AssetsRealmProxy.getFieldNames();
        } else if (clazz.equals(Userappaccess.class)) {
            return UserappaccessRealmProxy.getFieldNames();
        } else if (clazz.equals(ResponseModel.class)) {
            return ResponseModelRealmProxy.getFieldNames();
        } else {
            // Reaching this line means the class passed checkClass but has no branch, and the call
            // fails with an exception instead of returning an empty list.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the name of its table by delegating to the proxy's static
     * getTableName. The name is used as stored and is not adjusted or prefixed here, so any naming
     * rule lives in the proxy.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // As in the other Class-based methods, the check precedes the chain, so an invalid class
        // never reaches the name lookup.
        checkClass(clazz);

        if (clazz.equals(WorkOrder.class)) {
            // The table name is taken from the proxy alone. Two model classes would share a table
            // only if their proxies returned the same string, and nothing here detects that.
            return WorkOrderRealmProxy.getTableName();
        } else if (clazz.equals(InAppMessaging.class)) {
            return InAppMessagingRealmProxy.getTableName();
        } else if (clazz.equals(UserLocation.class)) {
            return UserLocationRealmProxy.getTableName();
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.getTableName();
        } else if (clazz.equals(AttachItemModel.class)) {
            return AttachItemModelRealmProxy.getTableName();
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return WorkOrderManagementRealmProxy.getTableName();
        } else if (clazz.equals(ServiceRequest.class)) {
            return ServiceRequestRealmProxy.getTableName();
        } else if (clazz.equals(LocationCustomer.class)) {
            return LocationCustomerRealmProxy.getTableName();
        } else if (clazz.equals(ProposalFilter.class)) {
            return ProposalFilterRealmProxy.getTableName();
        } else if (clazz.equals(RfpListModel.class)) {
            return RfpListModelRealmProxy.getTableName();
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return ForgotPasswordCallModelRealmProxy.getTableName();
        } else if (clazz.equals(LoginModel.class)) {
            return LoginModelRealmProxy.getTableName();
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return CustomerLocationResponseRealmProxy.getTableName();
        } else if (clazz.equals(AssetListModel.class)) {
            return AssetListModelRealmProxy.getTableName();
        } else if (clazz.equals(InvoiceFilter.class)) {
            return InvoiceFilterRealmProxy.getTableName();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getTableName();
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return DirectNotesItemModelRealmProxy.getTableName();
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return WorkOrderListModelRealmProxy.getTableName();
        } else if (clazz.equals(Proposal.class)) {
            return ProposalRealmProxy.getTableName();
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return HistoryChangeDetailsItemModelRealmProxy.getTableName();
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return PriceQuoteActionIconModelRealmProxy.getTableName();
        } else if (clazz.equals(DirectItemsModel.class)) {
            return DirectItemsModelRealmProxy.getTableName();
        } else if (clazz.equals(Admin.class)) {
            return AdminRealmProxy.getTableName();
        } else if (clazz.equals(UserExtraData.class)) {
            return UserExtraDataRealmProxy.getTableName();
        } else if (clazz.equals(FlagItemModel.class)) {
            return FlagItemModelRealmProxy.getTableName();
        } else if (clazz.equals(RequestForProposal.class)) {
            return RequestForProposalRealmProxy.getTableName();
        } else if (clazz.equals(AppVersionModel.class)) {
            return AppVersionModelRealmProxy.getTableName();
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.getTableName();
        } else if (clazz.equals(RecordLocation.class)) {
            return RecordLocationRealmProxy.getTableName();
        } else if (clazz.equals(Catalog.class)) {
            return CatalogRealmProxy.getTableName();
        } else if (clazz.equals(Filters.class)) {
            return FiltersRealmProxy.getTableName();
        } else if (clazz.equals(Dashboard.class)) {
            return DashboardRealmProxy.getTableName();
        } else if (clazz.equals(CheckModel.class)) {
            return CheckModelRealmProxy.getTableName();
        } else if (clazz.equals(Record.class)) {
            return RecordRealmProxy.getTableName();
        } else if (clazz.equals(RPItemModel.class)) {
            return RPItemModelRealmProxy.getTableName();
        } else if (clazz.equals(SpListItemModel.class)) {
            return SpListItemModelRealmProxy.getTableName();
        } else if (clazz.equals(ProposalListModel.class)) {
            return ProposalListModelRealmProxy.getTableName();
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return CatalogImageItemModelRealmProxy.getTableName();
        } else if (clazz.equals(LoginCallModel.class)) {
            return LoginCallModelRealmProxy.getTableName();
        } else if (clazz.equals(QrCode.class)) {
            return QrCodeRealmProxy.getTableName();
        } else if (clazz.equals(AoItemModel.class)) {
            return AoItemModelRealmProxy.getTableName();
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return InvoiceWarrantyDataModelRealmProxy.getTableName();
        } else if (clazz.equals(HistoryItemModel.class)) {
            return HistoryItemModelRealmProxy.getTableName();
        } else if (clazz.equals(InvoiceListModel.class)) {
            return InvoiceListModelRealmProxy.getTableName();
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return InvoiceActionItemModelRealmProxy.getTableName();
        } else if (clazz.equals(RFP.class)) {
            return RFPRealmProxy.getTableName();
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return AssetWarrantyItemModelRealmProxy.getTableName();
        } else if (clazz.equals(NotesItemModel.class)) {
            return NotesItemModelRealmProxy.getTableName();
        } else if (clazz.equals(Assets.class)) {
            return AssetsRealmProxy.getTableName();
        } else if (clazz.equals(Userappaccess.class)) {
            return UserappaccessRealmProxy.getTableName();
        } else if (clazz.equals(ResponseModel.class)) {
            return ResponseModelRealmProxy.getTableName();
        } else {
            // An unregistered class gets an exception rather than a null or empty table name, so
            // callers never have to test the result for null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a managed proxy for class clazz bound to a given realm row. The realm, row, column
     * info, default-value flag and excluded fields cannot be passed to the proxy constructors,
     * which take no arguments. Instead they are placed in a per-thread context just before
     * construction and removed just after. The returned object is the proxy instance, typed as E
     * through clazz.cast.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is read through get(), which gives each thread its own
        // RealmObjectContext. Two threads creating instances at the same time therefore do not
        // overwrite each other's pending row or column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, so passing any other type
            // fails with ClassCastException before any proxy exists. acceptDefaultValue and
            // excludeFields go into the context unchanged. The context is filled before
            // checkClass, but the finally below clears it whichever of the two steps throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(WorkOrder.class)) {
                // The proxy is built with no arguments, so the row and realm it should use reach
                // it only through the context set above. Reordering this after clear would leave
                // the new proxy without those values. clazz.cast succeeds because the proxy type
                // is a subclass of the model class tested in the condition.
                return clazz.cast(new WorkOrderRealmProxy());
            } else if (clazz.equals(InAppMessaging.class)) {
                return clazz.cast(new InAppMessagingRealmProxy());
            } else if (clazz.equals(UserLocation.class)) {
                return clazz.cast(new UserLocationRealmProxy());
            } else if (clazz.equals(UserProfile.class)) {
                return clazz.cast(new UserProfileRealmProxy());
            } else if (clazz.equals(AttachItemModel.class)) {
                return clazz.cast(new AttachItemModelRealmProxy());
            } else if (clazz.equals(WorkOrderManagement.class)) {
                return clazz.cast(new WorkOrderManagementRealmProxy());
            } else if (clazz.equals(ServiceRequest.class)) {
                return clazz.cast(new ServiceRequestRealmProxy());
            } else if (clazz.equals(LocationCustomer.class)) {
                return clazz.cast(new LocationCustomerRealmProxy());
            } else if (clazz.equals(ProposalFilter.class)) {
                return clazz.cast(new ProposalFilterRealmProxy());
            } else if (clazz.equals(RfpListModel.class)) {
                return clazz.cast(new RfpListModelRealmProxy());
            } else if (clazz.equals(ForgotPasswordCallModel.class)) {
                return clazz.cast(new ForgotPasswordCallModelRealmProxy());
            } else if (clazz.equals(LoginModel.class)) {
                return clazz.cast(new LoginModelRealmProxy());
            } else if (clazz.equals(CustomerLocationResponse.class)) {
                return clazz.cast(new CustomerLocationResponseRealmProxy());
            } else if (clazz.equals(AssetListModel.class)) {
                return clazz.cast(new AssetListModelRealmProxy());
            } else if (clazz.equals(InvoiceFilter.class)) {
                return clazz.cast(new InvoiceFilterRealmProxy());
            } else if (clazz.equals(User.class)) {
                // Worked example: for User.class, 15 comparisons fail and the 16th builds a
                // UserRealmProxy with the context already holding the row, then returns it cast to
                // User.
                return clazz.cast(new UserRealmProxy());
            } else if (clazz.equals(DirectNotesItemModel.class)) {
                return clazz.cast(new DirectNotesItemModelRealmProxy());
            } else if (clazz.equals(WorkOrderListModel.class)) {
                return clazz.cast(new WorkOrderListModelRealmProxy());
            } else if (clazz.equals(Proposal.class)) {
                return clazz.cast(new ProposalRealmProxy());
            } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
                return clazz.cast(new HistoryChangeDetailsItemModelRealmProxy());
            } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
                return clazz.cast(new PriceQuoteActionIconModelRealmProxy());
            } else if (clazz.equals(DirectItemsModel.class)) {
                return clazz.cast(new DirectItemsModelRealmProxy());
            } else if (clazz.equals(Admin.class)) {
                return clazz.cast(new AdminRealmProxy());
            } else if (clazz.equals(UserExtraData.class)) {
                return clazz.cast(new UserExtraDataRealmProxy());
            } else if (clazz.equals(FlagItemModel.class)) {
                return clazz.cast(new FlagItemModelRealmProxy());
            } else if (clazz.equals(RequestForProposal.class)) {
                return clazz.cast(new RequestForProposalRealmProxy());
            } else if (clazz.equals(AppVersionModel.class)) {
                return clazz.cast(new AppVersionModelRealmProxy());
            } else if (clazz.equals(Invoice.class)) {
                return clazz.cast(new InvoiceRealmProxy());
            } else if (clazz.equals(RecordLocation.class)) {
                return clazz.cast(new RecordLocationRealmProxy());
            } else if (clazz.equals(Catalog.class)) {
                return clazz.cast(new CatalogRealmProxy());
            } else if (clazz.equals(Filters.class)) {
                return clazz.cast(new FiltersRealmProxy());
            } else if (clazz.equals(Dashboard.class)) {
                return clazz.cast(new DashboardRealmProxy());
            } else if (clazz.equals(CheckModel.class)) {
                return clazz.cast(new CheckModelRealmProxy());
            } else if (clazz.equals(Record.class)) {
                return clazz.cast(new RecordRealmProxy());
            } else if (clazz.equals(RPItemModel.class)) {
                return clazz.cast(new RPItemModelRealmProxy());
            } else if (clazz.equals(SpListItemModel.class)) {
                return clazz.cast(new SpListItemModelRealmProxy());
            } else if (clazz.equals(ProposalListModel.class)) {
                return clazz.cast(new ProposalListModelRealmProxy());
            } else if (clazz.equals(CatalogImageItemModel.class)) {
                return clazz.cast(new CatalogImageItemModelRealmProxy());
            } else if (clazz.equals(LoginCallModel.class)) {
                return clazz.cast(new LoginCallModelRealmProxy());
            } else if (clazz.equals(QrCode.class)) {
                return clazz.cast(new QrCodeRealmProxy());
            } else if (clazz.equals(AoItemModel.class)) {
                return clazz.cast(new AoItemModelRealmProxy());
            } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
                return clazz.cast(new InvoiceWarrantyDataModelRealmProxy());
            } else if (clazz.equals(HistoryItemModel.class)) {
                return clazz.cast(new HistoryItemModelRealmProxy());
            } else if (clazz.equals(InvoiceListModel.class)) {
                return clazz.cast(new InvoiceListModelRealmProxy());
            } else if (clazz.equals(InvoiceActionItemModel.class)) {
                return clazz.cast(new InvoiceActionItemModelRealmProxy());
            } else if (clazz.equals(RFP.class)) {
                return clazz.cast(new RFPRealmProxy());
            } else if (clazz.equals(AssetWarrantyItemModel.class)) {
                return clazz.cast(new AssetWarrantyItemModelRealmProxy());
            } else if (clazz.equals(NotesItemModel.class)) {
                return clazz.cast(new NotesItemModelRealmProxy());
            } else if (clazz.equals(Assets.class)) {
                return clazz.cast(new AssetsRealmProxy());
            } else if (clazz.equals(Userappaccess.class)) {
                return clazz.cast(new UserappaccessRealmProxy());
            } else if (clazz.equals(ResponseModel.class)) {
                return clazz.cast(new ResponseModelRealmProxy());
            } else {
                // The else sits inside the try, so an unknown class still passes through the
                // finally and leaves the context cleared before the exception propagates.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit, both return and throw, ensures that a later construction on
            // the same thread cannot pick up a stale realm or row left over from this call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set of the 51 registered classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The same unmodifiable instance is returned on every call, so identity comparisons
        // between results hold, and callers that try to mutate it get
        // UnsupportedOperationException.
        return MODEL_CLASSES;
    }

    /**
     * Copies a standalone object into the realm, or updates the existing one when update is true,
     * by calling the matching proxy's static copyOrUpdate. The cache maps objects already handled
     * during this operation to their proxies, and it is passed down unchanged so that nested or
     * repeated references can be resolved by the proxy. The result is the proxy's return value
     * cast back to the model type.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy's superclass is the model class it was generated for
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call appears here, because the class is derived from obj itself. A null
        // obj fails with NullPointerException at getClass, since instanceof yields false for null
        // and the plain getClass branch runs. A subclass of a model that is not a RealmObjectProxy
        // keeps its own class and matches no branch.
        if (clazz.equals(WorkOrder.class)) {
            // The cast to WorkOrder is safe because the branch only runs when the derived class is
            // WorkOrder. The object is either a WorkOrder or a proxy whose superclass is
            // WorkOrder. The update flag is forwarded without inspection, and this method has no
            // separate code path for the update case.
            return clazz.cast(WorkOrderRealmProxy.copyOrUpdate(realm, (WorkOrder) obj, update, cache));
        } else if (clazz.equals(InAppMessaging.class)) {
            return clazz.cast(InAppMessagingRealmProxy.copyOrUpdate(realm, (InAppMessaging) obj, update, cache));
        } else if (clazz.equals(UserLocation.class)) {
            return clazz.cast(UserLocationRealmProxy.copyOrUpdate(realm, (UserLocation) obj, update, cache));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.copyOrUpdate(realm, (UserProfile) obj, update, cache));
        } else if (clazz.equals(AttachItemModel.class)) {
            return clazz.cast(AttachItemModelRealmProxy.copyOrUpdate(realm, (AttachItemModel) obj, update, cache));
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return clazz.cast(WorkOrderManagementRealmProxy.copyOrUpdate(realm, (WorkOrderManagement) obj, update, cache));
        } else if (clazz.equals(ServiceRequest.class)) {
            return clazz.cast(ServiceRequestRealmProxy.copyOrUpdate(realm, (ServiceRequest) obj, update, cache));
        } else if (clazz.equals(LocationCustomer.class)) {
            return clazz.cast(LocationCustomerRealmProxy.copyOrUpdate(realm, (LocationCustomer) obj, update, cache));
        } else if (clazz.equals(ProposalFilter.class)) {
            return clazz.cast(ProposalFilterRealmProxy.copyOrUpdate(realm, (ProposalFilter) obj, update, cache));
        } else if (clazz.equals(RfpListModel.class)) {
            return clazz.cast(RfpListModelRealmProxy.copyOrUpdate(realm, (RfpListModel) obj, update, cache));
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return clazz.cast(ForgotPasswordCallModelRealmProxy.copyOrUpdate(realm, (ForgotPasswordCallModel) obj, update, cache));
        } else if (clazz.equals(LoginModel.class)) {
            return clazz.cast(LoginModelRealmProxy.copyOrUpdate(realm, (LoginModel) obj, update, cache));
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return clazz.cast(CustomerLocationResponseRealmProxy.copyOrUpdate(realm, (CustomerLocationResponse) obj, update, cache));
        } else if (clazz.equals(AssetListModel.class)) {
            return clazz.cast(AssetListModelRealmProxy.copyOrUpdate(realm, (AssetListModel) obj, update, cache));
        } else if (clazz.equals(InvoiceFilter.class)) {
            return clazz.cast(InvoiceFilterRealmProxy.copyOrUpdate(realm, (InvoiceFilter) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            // Worked example: a managed User proxy passed in reports UserRealmProxy as its class;
            // because it is a RealmObjectProxy its superclass User is used, the 16th test matches,
            // and UserRealmProxy.copyOrUpdate receives the object cast to User.
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return clazz.cast(DirectNotesItemModelRealmProxy.copyOrUpdate(realm, (DirectNotesItemModel) obj, update, cache));
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return clazz.cast(WorkOrderListModelRealmProxy.copyOrUpdate(realm, (WorkOrderListModel) obj, update, cache));
        } else if (clazz.equals(Proposal.class)) {
            return clazz.cast(ProposalRealmProxy.copyOrUpdate(realm, (Proposal) obj, update, cache));
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return clazz.cast(HistoryChangeDetailsItemModelRealmProxy.copyOrUpdate(realm, (HistoryChangeDetailsItemModel) obj, update, cache));
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return clazz.cast(PriceQuoteActionIconModelRealmProxy.copyOrUpdate(realm, (PriceQuoteActionIconModel) obj, update, cache));
        } else if (clazz.equals(DirectItemsModel.class)) {
            return clazz.cast(DirectItemsModelRealmProxy.copyOrUpdate(realm, (DirectItemsModel) obj, update, cache));
        } else if (clazz.equals(Admin.class)) {
            return clazz.cast(AdminRealmProxy.copyOrUpdate(realm, (Admin) obj, update, cache));
        } else if (clazz.equals(UserExtraData.class)) {
            return clazz.cast(UserExtraDataRealmProxy.copyOrUpdate(realm, (UserExtraData) obj, update, cache));
        } else if (clazz.equals(FlagItemModel.class)) {
            return clazz.cast(FlagItemModelRealmProxy.copyOrUpdate(realm, (FlagItemModel) obj, update, cache));
        } else if (clazz.equals(RequestForProposal.class)) {
            return clazz.cast(RequestForProposalRealmProxy.copyOrUpdate(realm, (RequestForProposal) obj, update, cache));
        } else if (clazz.equals(AppVersionModel.class)) {
            return clazz.cast(AppVersionModelRealmProxy.copyOrUpdate(realm, (AppVersionModel) obj, update, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.copyOrUpdate(realm, (Invoice) obj, update, cache));
        } else if (clazz.equals(RecordLocation.class)) {
            return clazz.cast(RecordLocationRealmProxy.copyOrUpdate(realm, (RecordLocation) obj, update, cache));
        } else if (clazz.equals(Catalog.class)) {
            return clazz.cast(CatalogRealmProxy.copyOrUpdate(realm, (Catalog) obj, update, cache));
        } else if (clazz.equals(Filters.class)) {
            return clazz.cast(FiltersRealmProxy.copyOrUpdate(realm, (Filters) obj, update, cache));
        } else if (clazz.equals(Dashboard.class)) {
            return clazz.cast(DashboardRealmProxy.copyOrUpdate(realm, (Dashboard) obj, update, cache));
        } else if (clazz.equals(CheckModel.class)) {
            return clazz.cast(CheckModelRealmProxy.copyOrUpdate(realm, (CheckModel) obj, update, cache));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(RecordRealmProxy.copyOrUpdate(realm, (Record) obj, update, cache));
        } else if (clazz.equals(RPItemModel.class)) {
            return clazz.cast(RPItemModelRealmProxy.copyOrUpdate(realm, (RPItemModel) obj, update, cache));
        } else if (clazz.equals(SpListItemModel.class)) {
            return clazz.cast(SpListItemModelRealmProxy.copyOrUpdate(realm, (SpListItemModel) obj, update, cache));
        } else if (clazz.equals(ProposalListModel.class)) {
            return clazz.cast(ProposalListModelRealmProxy.copyOrUpdate(realm, (ProposalListModel) obj, update, cache));
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return clazz.cast(CatalogImageItemModelRealmProxy.copyOrUpdate(realm, (CatalogImageItemModel) obj, update, cache));
        } else if (clazz.equals(LoginCallModel.class)) {
            return clazz.cast(LoginCallModelRealmProxy.copyOrUpdate(realm, (LoginCallModel) obj, update, cache));
        } else if (clazz.equals(QrCode.class)) {
            return clazz.cast(QrCodeRealmProxy.copyOrUpdate(realm, (QrCode) obj, update, cache));
        } else if (clazz.equals(AoItemModel.class)) {
            return clazz.cast(AoItemModelRealmProxy.copyOrUpdate(realm, (AoItemModel) obj, update, cache));
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return clazz.cast(InvoiceWarrantyDataModelRealmProxy.copyOrUpdate(realm, (InvoiceWarrantyDataModel) obj, update, cache));
        } else if (clazz.equals(HistoryItemModel.class)) {
            return clazz.cast(HistoryItemModelRealmProxy.copyOrUpdate(realm, (HistoryItemModel) obj, update, cache));
        } else if (clazz.equals(InvoiceListModel.class)) {
            return clazz.cast(InvoiceListModelRealmProxy.copyOrUpdate(realm, (InvoiceListModel) obj, update, cache));
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return clazz.cast(InvoiceActionItemModelRealmProxy.copyOrUpdate(realm, (InvoiceActionItemModel) obj, update, cache));
        } else if (clazz.equals(RFP.class)) {
            return clazz.cast(RFPRealmProxy.copyOrUpdate(realm, (RFP) obj, update, cache));
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return clazz.cast(AssetWarrantyItemModelRealmProxy.copyOrUpdate(realm, (AssetWarrantyItemModel) obj, update, cache));
        } else if (clazz.equals(NotesItemModel.class)) {
            return clazz.cast(NotesItemModelRealmProxy.copyOrUpdate(realm, (NotesItemModel) obj, update, cache));
        } else if (clazz.equals(Assets.class)) {
            return clazz.cast(AssetsRealmProxy.copyOrUpdate(realm, (Assets) obj, update, cache));
        } else if (clazz.equals(Userappaccess.class)) {
            return clazz.cast(UserappaccessRealmProxy.copyOrUpdate(realm, (Userappaccess) obj, update, cache));
        } else if (clazz.equals(ResponseModel.class)) {
            return clazz.cast(ResponseModelRealmProxy.copyOrUpdate(realm, (ResponseModel) obj, update, cache));
        } else {
            // The thrown exception names the derived model class, not the proxy class, because
            // clazz has already been replaced by the superclass for proxies.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through the matching proxy's static insert, returning
     * nothing to the caller. The cache map is supplied by the caller, so repeated calls that share
     * one map let the proxies see which objects earlier calls already wrote.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // The derivation here matches the one in copyOrUpdate but is typed Class<?> because no
        // generic result is returned. A null object fails at getClass with NullPointerException
        // before any branch runs.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(WorkOrder.class)) {
            // Only the cast and the proxy method change from branch to branch. The realm and cache
            // are handed on untouched, and this method adds no transaction handling of its own.
            WorkOrderRealmProxy.insert(realm, (WorkOrder) object, cache);
        } else if (clazz.equals(InAppMessaging.class)) {
            InAppMessagingRealmProxy.insert(realm, (InAppMessaging) object, cache);
        } else if (clazz.equals(UserLocation.class)) {
            UserLocationRealmProxy.insert(realm, (UserLocation) object, cache);
        } else if (clazz.equals(UserProfile.class)) {
            UserProfileRealmProxy.insert(realm, (UserProfile) object, cache);
        } else if (clazz.equals(AttachItemModel.class)) {
            AttachItemModelRealmProxy.insert(realm, (AttachItemModel) object, cache);
        } else if (clazz.equals(WorkOrderManagement.class)) {
            WorkOrderManagementRealmProxy.insert(realm, (WorkOrderManagement) object, cache);
        } else if (clazz.equals(ServiceRequest.class)) {
            ServiceRequestRealmProxy.insert(realm, (ServiceRequest) object, cache);
        } else if (clazz.equals(LocationCustomer.class)) {
            LocationCustomerRealmProxy.insert(realm, (LocationCustomer) object, cache);
        } else if (clazz.equals(ProposalFilter.class)) {
            ProposalFilterRealmProxy.insert(realm, (ProposalFilter) object, cache);
        } else if (clazz.equals(RfpListModel.class)) {
            RfpListModelRealmProxy.insert(realm, (RfpListModel) object, cache);
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            ForgotPasswordCallModelRealmProxy.insert(realm, (ForgotPasswordCallModel) object, cache);
        } else if (clazz.equals(LoginModel.class)) {
            LoginModelRealmProxy.insert(realm, (LoginModel) object, cache);
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            CustomerLocationResponseRealmProxy.insert(realm, (CustomerLocationResponse) object, cache);
        } else if (clazz.equals(AssetListModel.class)) {
            AssetListModelRealmProxy.insert(realm, (AssetListModel) object, cache);
        } else if (clazz.equals(InvoiceFilter.class)) {
            InvoiceFilterRealmProxy.insert(realm, (InvoiceFilter) object, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            DirectNotesItemModelRealmProxy.insert(realm, (DirectNotesItemModel) object, cache);
        } else if (clazz.equals(WorkOrderListModel.class)) {
            WorkOrderListModelRealmProxy.insert(realm, (WorkOrderListModel) object, cache);
        } else if (clazz.equals(Proposal.class)) {
            ProposalRealmProxy.insert(realm, (Proposal) object, cache);
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            HistoryChangeDetailsItemModelRealmProxy.insert(realm, (HistoryChangeDetailsItemModel) object, cache);
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            PriceQuoteActionIconModelRealmProxy.insert(realm, (PriceQuoteActionIconModel) object, cache);
        } else if (clazz.equals(DirectItemsModel.class)) {
            DirectItemsModelRealmProxy.insert(realm, (DirectItemsModel) object, cache);
        } else if (clazz.equals(Admin.class)) {
            AdminRealmProxy.insert(realm, (Admin) object, cache);
        } else if (clazz.equals(UserExtraData.class)) {
            UserExtraDataRealmProxy.insert(realm, (UserExtraData) object, cache);
        } else if (clazz.equals(FlagItemModel.class)) {
            FlagItemModelRealmProxy.insert(realm, (FlagItemModel) object, cache);
        } else if (clazz.equals(RequestForProposal.class)) {
            RequestForProposalRealmProxy.insert(realm, (RequestForProposal) object, cache);
        } else if (clazz.equals(AppVersionModel.class)) {
            AppVersionModelRealmProxy.insert(realm, (AppVersionModel) object, cache);
        } else if (clazz.equals(Invoice.class)) {
            InvoiceRealmProxy.insert(realm, (Invoice) object, cache);
        } else if (clazz.equals(RecordLocation.class)) {
            RecordLocationRealmProxy.insert(realm, (RecordLocation) object, cache);
        } else if (clazz.equals(Catalog.class)) {
            CatalogRealmProxy.insert(realm, (Catalog) object, cache);
        } else if (clazz.equals(Filters.class)) {
            FiltersRealmProxy.insert(realm, (Filters) object, cache);
        } else if (clazz.equals(Dashboard.class)) {
            DashboardRealmProxy.insert(realm, (Dashboard) object, cache);
        } else if (clazz.equals(CheckModel.class)) {
            CheckModelRealmProxy.insert(realm, (CheckModel) object, cache);
        } else if (clazz.equals(Record.class)) {
            RecordRealmProxy.insert(realm, (Record) object, cache);
        } else if (clazz.equals(RPItemModel.class)) {
            RPItemModelRealmProxy.insert(realm, (RPItemModel) object, cache);
        } else if (clazz.equals(SpListItemModel.class)) {
            SpListItemModelRealmProxy.insert(realm, (SpListItemModel) object, cache);
        } else if (clazz.equals(ProposalListModel.class)) {
            ProposalListModelRealmProxy.insert(realm, (ProposalListModel) object, cache);
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            CatalogImageItemModelRealmProxy.insert(realm, (CatalogImageItemModel) object, cache);
        } else if (clazz.equals(LoginCallModel.class)) {
            LoginCallModelRealmProxy.insert(realm, (LoginCallModel) object, cache);
        } else if (clazz.equals(QrCode.class)) {
            QrCodeRealmProxy.insert(realm, (QrCode) object, cache);
        } else if (clazz.equals(AoItemModel.class)) {
            AoItemModelRealmProxy.insert(realm, (AoItemModel) object, cache);
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            InvoiceWarrantyDataModelRealmProxy.insert(realm, (InvoiceWarrantyDataModel) object, cache);
        } else if (clazz.equals(HistoryItemModel.class)) {
            HistoryItemModelRealmProxy.insert(realm, (HistoryItemModel) object, cache);
        } else if (clazz.equals(InvoiceListModel.class)) {
            InvoiceListModelRealmProxy.insert(realm, (InvoiceListModel) object, cache);
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            InvoiceActionItemModelRealmProxy.insert(realm, (InvoiceActionItemModel) object, cache);
        } else if (clazz.equals(RFP.class)) {
            RFPRealmProxy.insert(realm, (RFP) object, cache);
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            AssetWarrantyItemModelRealmProxy.insert(realm, (AssetWarrantyItemModel) object, cache);
        } else if (clazz.equals(NotesItemModel.class)) {
            NotesItemModelRealmProxy.insert(realm, (NotesItemModel) object, cache);
        } else if (clazz.equals(Assets.class)) {
            AssetsRealmProxy.insert(realm, (Assets) object, cache);
        } else if (clazz.equals(Userappaccess.class)) {
            UserappaccessRealmProxy.insert(realm, (Userappaccess) object, cache);
        } else if (clazz.equals(ResponseModel.class)) {
            ResponseModelRealmProxy.insert(realm, (ResponseModel) object, cache);
        } else {
            // With no branch matched the object is not written, and the caller sees the exception
            // instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection while choosing the proxy from the first element only. That
     * element goes through the single-object insert. The remaining elements are handed, as the
     * same partly used iterator, to the proxy's iterator-based insert. The collection is therefore
     * expected to hold instances of one model class, because later elements are never checked.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both phases, so the second phase starts
        // exactly where the first stopped, after the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null when the collection is empty, and the null check further down relies
        // on this to skip the second phase.
        RealmModel object = null;
        // The cache is sized from objects.size() and starts empty. The single insert and the
        // iterator insert receive the same map, so the objects the first call records are visible
        // to the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Worked cases: an empty collection skips both blocks and writes nothing. A one-element
        // collection runs only this block, because hasNext is false afterwards. Three WorkOrder
        // objects [a, b, c] write a here and leave b and c for the iterator call.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The model class is taken from the first element alone. A proxy element resolves to
            // its superclass, the same rule used by the single-object insert.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(WorkOrder.class)) {
                // This is the plain single-object WorkOrder insert, fed the shared cache, so the
                // first element is written before any of the rest.
                WorkOrderRealmProxy.insert(realm, (WorkOrder) object, cache);
            } else if (clazz.equals(InAppMessaging.class)) {
                InAppMessagingRealmProxy.insert(realm, (InAppMessaging) object, cache);
            } else if (clazz.equals(UserLocation.class)) {
                UserLocationRealmProxy.insert(realm, (UserLocation) object, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insert(realm, (UserProfile) object, cache);
            } else if (clazz.equals(AttachItemModel.class)) {
                AttachItemModelRealmProxy.insert(realm, (AttachItemModel) object, cache);
            } else if (clazz.equals(WorkOrderManagement.class)) {
                WorkOrderManagementRealmProxy.insert(realm, (WorkOrderManagement) object, cache);
            } else if (clazz.equals(ServiceRequest.class)) {
                ServiceRequestRealmProxy.insert(realm, (ServiceRequest) object, cache);
            } else if (clazz.equals(LocationCustomer.class)) {
                LocationCustomerRealmProxy.insert(realm, (LocationCustomer) object, cache);
            } else if (clazz.equals(ProposalFilter.class)) {
                ProposalFilterRealmProxy.insert(realm, (ProposalFilter) object, cache);
            } else if (clazz.equals(RfpListModel.class)) {
                RfpListModelRealmProxy.insert(realm, (RfpListModel) object, cache);
            } else if (clazz.equals(ForgotPasswordCallModel.class)) {
                ForgotPasswordCallModelRealmProxy.insert(realm, (ForgotPasswordCallModel) object, cache);
            } else if (clazz.equals(LoginModel.class)) {
                LoginModelRealmProxy.insert(realm, (LoginModel) object, cache);
            } else if (clazz.equals(CustomerLocationResponse.class)) {
                CustomerLocationResponseRealmProxy.insert(realm, (CustomerLocationResponse) object, cache);
            } else if (clazz.equals(AssetListModel.class)) {
                AssetListModelRealmProxy.insert(realm, (AssetListModel) object, cache);
            } else if (clazz.equals(InvoiceFilter.class)) {
                InvoiceFilterRealmProxy.insert(realm, (InvoiceFilter) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(DirectNotesItemModel.class)) {
                DirectNotesItemModelRealmProxy.insert(realm, (DirectNotesItemModel) object, cache);
            } else if (clazz.equals(WorkOrderListModel.class)) {
                WorkOrderListModelRealmProxy.insert(realm, (WorkOrderListModel) object, cache);
            } else if (clazz.equals(Proposal.class)) {
                ProposalRealmProxy.insert(realm, (Proposal) object, cache);
            } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
                HistoryChangeDetailsItemModelRealmProxy.insert(realm, (HistoryChangeDetailsItemModel) object, cache);
            } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
                PriceQuoteActionIconModelRealmProxy.insert(realm, (PriceQuoteActionIconModel) object, cache);
            } else if (clazz.equals(DirectItemsModel.class)) {
                DirectItemsModelRealmProxy.insert(realm, (DirectItemsModel) object, cache);
            } else if (clazz.equals(Admin.class)) {
                AdminRealmProxy.insert(realm, (Admin) object, cache);
            } else if (clazz.equals(UserExtraData.class)) {
                UserExtraDataRealmProxy.insert(realm, (UserExtraData) object, cache);
            } else if (clazz.equals(FlagItemModel.class)) {
                FlagItemModelRealmProxy.insert(realm, (FlagItemModel) object, cache);
            } else if (clazz.equals(RequestForProposal.class)) {
                RequestForProposalRealmProxy.insert(realm, (RequestForProposal) object, cache);
            } else if (clazz.equals(AppVersionModel.class)) {
                AppVersionModelRealmProxy.insert(realm, (AppVersionModel) object, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insert(realm, (Invoice) object, cache);
            } else if (clazz.equals(RecordLocation.class)) {
                RecordLocationRealmProxy.insert(realm, (RecordLocation) object, cache);
            } else if (clazz.equals(Catalog.class)) {
                CatalogRealmProxy.insert(realm, (Catalog) object, cache);
            } else if (clazz.equals(Filters.class)) {
                FiltersRealmProxy.insert(realm, (Filters) object, cache);
            } else if (clazz.equals(Dashboard.class)) {
                DashboardRealmProxy.insert(realm, (Dashboard) object, cache);
            } else if (clazz.equals(CheckModel.class)) {
                CheckModelRealmProxy.insert(realm, (CheckModel) object, cache);
            } else if (clazz.equals(Record.class)) {
                RecordRealmProxy.insert(realm, (Record) object, cache);
            } else if (clazz.equals(RPItemModel.class)) {
                RPItemModelRealmProxy.insert(realm, (RPItemModel) object, cache);
            } else if (clazz.equals(SpListItemModel.class)) {
                SpListItemModelRealmProxy.insert(realm, (SpListItemModel) object, cache);
            } else if (clazz.equals(ProposalListModel.class)) {
                ProposalListModelRealmProxy.insert(realm, (ProposalListModel) object, cache);
            } else if (clazz.equals(CatalogImageItemModel.class)) {
                CatalogImageItemModelRealmProxy.insert(realm, (CatalogImageItemModel) object, cache);
            } else if (clazz.equals(LoginCallModel.class)) {
                LoginCallModelRealmProxy.insert(realm, (LoginCallModel) object, cache);
            } else if (clazz.equals(QrCode.class)) {
                QrCodeRealmProxy.insert(realm, (QrCode) object, cache);
            } else if (clazz.equals(AoItemModel.class)) {
                AoItemModelRealmProxy.insert(realm, (AoItemModel) object, cache);
            } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
                InvoiceWarrantyDataModelRealmProxy.insert(realm, (InvoiceWarrantyDataModel) object, cache);
            } else if (clazz.equals(HistoryItemModel.class)) {
                HistoryItemModelRealmProxy.insert(realm, (HistoryItemModel) object, cache);
            } else if (clazz.equals(InvoiceListModel.class)) {
                InvoiceListModelRealmProxy.insert(realm, (InvoiceListModel) object, cache);
            } else if (clazz.equals(InvoiceActionItemModel.class)) {
                InvoiceActionItemModelRealmProxy.insert(realm, (InvoiceActionItemModel) object, cache);
            } else if (clazz.equals(RFP.class)) {
                RFPRealmProxy.insert(realm, (RFP) object, cache);
            } else if (clazz.equals(AssetWarrantyItemModel.class)) {
                AssetWarrantyItemModelRealmProxy.insert(realm, (AssetWarrantyItemModel) object, cache);
            } else if (clazz.equals(NotesItemModel.class)) {
                NotesItemModelRealmProxy.insert(realm, (NotesItemModel) object, cache);
            } else if (clazz.equals(Assets.class)) {
                AssetsRealmProxy.insert(realm, (Assets) object, cache);
            } else if (clazz.equals(Userappaccess.class)) {
                UserappaccessRealmProxy.insert(realm, (Userappaccess) object, cache);
            } else if (clazz.equals(ResponseModel.class)) {
                ResponseModelRealmProxy.insert(realm, (ResponseModel) object, cache);
            } else {
                // An unknown first element stops the whole operation before the second phase, so
                // no later element is written by this method.
                throw getMissingProxyClassException(clazz);
            }
        }
        // Both conditions are required. object being non-null proves the first phase ran, and
        // hasNext confirms that elements remain. For a one-element list the second condition is
        // false and no proxy receives an empty iterator.
        if (object != null && iterator.hasNext()) {
            // The class is worked out again from the same first element, so this chain always
            // selects the same proxy as the first one did. The elements still left in the iterator
            // are not inspected.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(WorkOrder.class)) {
                // The iterator passed here has already consumed the first element. The proxy's
                // iterator-based insert therefore starts at the second element, and the first is
                // not written twice.
                WorkOrderRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(InAppMessaging.class)) {
                InAppMessagingRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserLocation.class)) {
                UserLocationRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AttachItemModel.class)) {
                AttachItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(WorkOrderManagement.class)) {
                WorkOrderManagementRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ServiceRequest.class)) {
                ServiceRequestRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LocationCustomer.class)) {
                LocationCustomerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ProposalFilter.class)) {
                ProposalFilterRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RfpListModel.class)) {
                RfpListModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ForgotPasswordCallModel.class)) {
                ForgotPasswordCallModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LoginModel.class)) {
                LoginModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CustomerLocationResponse.class)) {
                CustomerLocationResponseRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AssetListModel.class)) {
                AssetListModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(InvoiceFilter.class)) {
                InvoiceFilterRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(DirectNotesItemModel.class)) {
                DirectNotesItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(WorkOrderListModel.class)) {
                WorkOrderListModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Proposal.class)) {
                // Worked example: for a list of four Proposal objects, the first chain writes
                // element one via ProposalRealmProxy.insert with that object, and this branch
                // passes the iterator holding elements two to four to the iterator overload of the
                // same proxy.
                ProposalRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
                HistoryChangeDetailsItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
                PriceQuoteActionIconModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(DirectItemsModel.class)) {
                DirectItemsModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Admin.class)) {
                AdminRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserExtraData.class)) {
                UserExtraDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(FlagItemModel.class)) {
                FlagItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RequestForProposal.class)) {
                RequestForProposalRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AppVersionModel.class)) {
                AppVersionModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RecordLocation.class)) {
                RecordLocationRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Catalog.class)) {
                CatalogRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Filters.class)) {
                FiltersRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Dashboard.class)) {
                DashboardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CheckModel.class)) {
                CheckModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Record.class)) {
                RecordRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RPItemModel.class)) {
                RPItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SpListItemModel.class)) {
                SpListItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ProposalListModel.class)) {
                ProposalListModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CatalogImageItemModel.class)) {
                CatalogImageItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LoginCallModel.class)) {
                LoginCallModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(QrCode.class)) {
                QrCodeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AoItemModel.class)) {
                AoItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
                InvoiceWarrantyDataModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(HistoryItemModel.class)) {
                HistoryItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(InvoiceListModel.class)) {
                InvoiceListModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(InvoiceActionItemModel.class)) {
                InvoiceActionItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RFP.class)) {
                RFPRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AssetWarrantyItemModel.class)) {
                AssetWarrantyItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(NotesItemModel.class)) {
                NotesItemModelRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Assets.class)) {
                AssetsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Userappaccess.class)) {
                UserappaccessRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ResponseModel.class)) {
                ResponseModelRealmProxy.insert(realm, iterator, cache);
            } else {
                // This else can only be reached if the first chain would also have thrown. Since
                // that chain throws first, the line runs only if the two chains ever disagree.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Single-object upsert counterpart of insert, forwarding to each proxy's static insertOrUpdate
     * with the caller's cache. Like insert it returns nothing, and it derives the class from the
     * object instead of calling checkClass.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // A proxy resolves to its superclass here as well, so managed and standalone objects of
        // one model reach the same proxy method. A null obj fails at getClass.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(WorkOrder.class)) {
            // Unlike copyOrUpdate, no update flag is passed, because the update behaviour is
            // chosen by calling insertOrUpdate rather than insert on the proxy.
            WorkOrderRealmProxy.insertOrUpdate(realm, (WorkOrder) obj, cache);
        } else if (clazz.equals(InAppMessaging.class)) {
            InAppMessagingRealmProxy.insertOrUpdate(realm, (InAppMessaging) obj, cache);
        } else if (clazz.equals(UserLocation.class)) {
            UserLocationRealmProxy.insertOrUpdate(realm, (UserLocation) obj, cache);
        } else if (clazz.equals(UserProfile.class)) {
            UserProfileRealmProxy.insertOrUpdate(realm, (UserProfile) obj, cache);
        } else if (clazz.equals(AttachItemModel.class)) {
            AttachItemModelRealmProxy.insertOrUpdate(realm, (AttachItemModel) obj, cache);
        } else if (clazz.equals(WorkOrderManagement.class)) {
            WorkOrderManagementRealmProxy.insertOrUpdate(realm, (WorkOrderManagement) obj, cache);
        } else if (clazz.equals(ServiceRequest.class)) {
            ServiceRequestRealmProxy.insertOrUpdate(realm, (ServiceRequest) obj, cache);
        } else if (clazz.equals(LocationCustomer.class)) {
            LocationCustomerRealmProxy.insertOrUpdate(realm, (LocationCustomer) obj, cache);
        } else if (clazz.equals(ProposalFilter.class)) {
            ProposalFilterRealmProxy.insertOrUpdate(realm, (ProposalFilter) obj, cache);
        } else if (clazz.equals(RfpListModel.class)) {
            RfpListModelRealmProxy.insertOrUpdate(realm, (RfpListModel) obj, cache);
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            ForgotPasswordCallModelRealmProxy.insertOrUpdate(realm, (ForgotPasswordCallModel) obj, cache);
        } else if (clazz.equals(LoginModel.class)) {
            LoginModelRealmProxy.insertOrUpdate(realm, (LoginModel) obj, cache);
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            CustomerLocationResponseRealmProxy.insertOrUpdate(realm, (CustomerLocationResponse) obj, cache);
        } else if (clazz.equals(AssetListModel.class)) {
            AssetListModelRealmProxy.insertOrUpdate(realm, (AssetListModel) obj, cache);
        } else if (clazz.equals(InvoiceFilter.class)) {
            InvoiceFilterRealmProxy.insertOrUpdate(realm, (InvoiceFilter) obj, cache);
        } else if (clazz.equals(User.class)) {
            // Worked example: a standalone User object keeps its own class, User, matches at the
            // 16th test, and is handed to UserRealmProxy.insertOrUpdate together with the caller's
            // cache.
            UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            DirectNotesItemModelRealmProxy.insertOrUpdate(realm, (DirectNotesItemModel) obj, cache);
        } else if (clazz.equals(WorkOrderListModel.class)) {
            WorkOrderListModelRealmProxy.insertOrUpdate(realm, (WorkOrderListModel) obj, cache);
        } else if (clazz.equals(Proposal.class)) {
            ProposalRealmProxy.insertOrUpdate(realm, (Proposal) obj, cache);
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            HistoryChangeDetailsItemModelRealmProxy.insertOrUpdate(realm, (HistoryChangeDetailsItemModel) obj, cache);
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            PriceQuoteActionIconModelRealmProxy.insertOrUpdate(realm, (PriceQuoteActionIconModel) obj, cache);
        } else if (clazz.equals(DirectItemsModel.class)) {
            DirectItemsModelRealmProxy.insertOrUpdate(realm, (DirectItemsModel) obj, cache);
        } else if (clazz.equals(Admin.class)) {
            AdminRealmProxy.insertOrUpdate(realm, (Admin) obj, cache);
        } else if (clazz.equals(UserExtraData.class)) {
            UserExtraDataRealmProxy.insertOrUpdate(realm, (UserExtraData) obj, cache);
        } else if (clazz.equals(FlagItemModel.class)) {
            FlagItemModelRealmProxy.insertOrUpdate(realm, (FlagItemModel) obj, cache);
        } else if (clazz.equals(RequestForProposal.class)) {
            RequestForProposalRealmProxy.insertOrUpdate(realm, (RequestForProposal) obj, cache);
        } else if (clazz.equals(AppVersionModel.class)) {
            AppVersionModelRealmProxy.insertOrUpdate(realm, (AppVersionModel) obj, cache);
        } else if (clazz.equals(Invoice.class)) {
            InvoiceRealmProxy.insertOrUpdate(realm, (Invoice) obj, cache);
        } else if (clazz.equals(RecordLocation.class)) {
            RecordLocationRealmProxy.insertOrUpdate(realm, (RecordLocation) obj, cache);
        } else if (clazz.equals(Catalog.class)) {
            CatalogRealmProxy.insertOrUpdate(realm, (Catalog) obj, cache);
        } else if (clazz.equals(Filters.class)) {
            FiltersRealmProxy.insertOrUpdate(realm, (Filters) obj, cache);
        } else if (clazz.equals(Dashboard.class)) {
            DashboardRealmProxy.insertOrUpdate(realm, (Dashboard) obj, cache);
        } else if (clazz.equals(CheckModel.class)) {
            CheckModelRealmProxy.insertOrUpdate(realm, (CheckModel) obj, cache);
        } else if (clazz.equals(Record.class)) {
            RecordRealmProxy.insertOrUpdate(realm, (Record) obj, cache);
        } else if (clazz.equals(RPItemModel.class)) {
            RPItemModelRealmProxy.insertOrUpdate(realm, (RPItemModel) obj, cache);
        } else if (clazz.equals(SpListItemModel.class)) {
            SpListItemModelRealmProxy.insertOrUpdate(realm, (SpListItemModel) obj, cache);
        } else if (clazz.equals(ProposalListModel.class)) {
            ProposalListModelRealmProxy.insertOrUpdate(realm, (ProposalListModel) obj, cache);
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            CatalogImageItemModelRealmProxy.insertOrUpdate(realm, (CatalogImageItemModel) obj, cache);
        } else if (clazz.equals(LoginCallModel.class)) {
            LoginCallModelRealmProxy.insertOrUpdate(realm, (LoginCallModel) obj, cache);
        } else if (clazz.equals(QrCode.class)) {
            QrCodeRealmProxy.insertOrUpdate(realm, (QrCode) obj, cache);
        } else if (clazz.equals(AoItemModel.class)) {
            AoItemModelRealmProxy.insertOrUpdate(realm, (AoItemModel) obj, cache);
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            InvoiceWarrantyDataModelRealmProxy.insertOrUpdate(realm, (InvoiceWarrantyDataModel) obj, cache);
        } else if (clazz.equals(HistoryItemModel.class)) {
            HistoryItemModelRealmProxy.insertOrUpdate(realm, (HistoryItemModel) obj, cache);
        } else if (clazz.equals(InvoiceListModel.class)) {
            InvoiceListModelRealmProxy.insertOrUpdate(realm, (InvoiceListModel) obj, cache);
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            InvoiceActionItemModelRealmProxy.insertOrUpdate(realm, (InvoiceActionItemModel) obj, cache);
        } else if (clazz.equals(RFP.class)) {
            RFPRealmProxy.insertOrUpdate(realm, (RFP) obj, cache);
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            AssetWarrantyItemModelRealmProxy.insertOrUpdate(realm, (AssetWarrantyItemModel) obj, cache);
        } else if (clazz.equals(NotesItemModel.class)) {
            NotesItemModelRealmProxy.insertOrUpdate(realm, (NotesItemModel) obj, cache);
        } else if (clazz.equals(Assets.class)) {
            AssetsRealmProxy.insertOrUpdate(realm, (Assets) obj, cache);
        } else if (clazz.equals(Userappaccess.class)) {
            UserappaccessRealmProxy.insertOrUpdate(realm, (Userappaccess) obj, cache);
        } else if (clazz.equals(ResponseModel.class)) {
            ResponseModelRealmProxy.insertOrUpdate(realm, (ResponseModel) obj, cache);
        } else {
            // An object of an unregistered class is neither inserted nor updated, and the
            // exception reaches the caller.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk upsert with the same two-phase routing as the bulk insert: the first element goes alone
     * to the proxy's single-object insertOrUpdate, and the rest go as the shared iterator to its
     * iterator overload. Routing depends only on the first element, so one model class per
     * collection is assumed.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache created here is shared by both phases, as in the bulk insert. It lives only
        // for this call and is never returned or kept.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // An empty collection never reaches this line, so no class is derived and the method
            // returns without writing anything.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(WorkOrder.class)) {
                // The first element is upserted by itself before the iterator overload handles the
                // rest. Each element is therefore processed once, in iteration order.
                WorkOrderRealmProxy.insertOrUpdate(realm, (WorkOrder) object, cache);
            } else if (clazz.equals(InAppMessaging.class)) {
                InAppMessagingRealmProxy.insertOrUpdate(realm, (InAppMessaging) object, cache);
            } else if (clazz.equals(UserLocation.class)) {
                UserLocationRealmProxy.insertOrUpdate(realm, (UserLocation) object, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insertOrUpdate(realm, (UserProfile) object, cache);
            } else if (clazz.equals(AttachItemModel.class)) {
                AttachItemModelRealmProxy.insertOrUpdate(realm, (AttachItemModel) object, cache);
            } else if (clazz.equals(WorkOrderManagement.class)) {
                WorkOrderManagementRealmProxy.insertOrUpdate(realm, (WorkOrderManagement) object, cache);
            } else if (clazz.equals(ServiceRequest.class)) {
                ServiceRequestRealmProxy.insertOrUpdate(realm, (ServiceRequest) object, cache);
            } else if (clazz.equals(LocationCustomer.class)) {
                LocationCustomerRealmProxy.insertOrUpdate(realm, (LocationCustomer) object, cache);
            } else if (clazz.equals(ProposalFilter.class)) {
                ProposalFilterRealmProxy.insertOrUpdate(realm, (ProposalFilter) object, cache);
            } else if (clazz.equals(RfpListModel.class)) {
                RfpListModelRealmProxy.insertOrUpdate(realm, (RfpListModel) object, cache);
            } else if (clazz.equals(ForgotPasswordCallModel.class)) {
                ForgotPasswordCallModelRealmProxy.insertOrUpdate(realm, (ForgotPasswordCallModel) object, cache);
            } else if (clazz.equals(LoginModel.class)) {
                LoginModelRealmProxy.insertOrUpdate(realm, (LoginModel) object, cache);
            } else if (clazz.equals(CustomerLocationResponse.class)) {
                CustomerLocationResponseRealmProxy.insertOrUpdate(realm, (CustomerLocationResponse) object, cache);
            } else if (clazz.equals(AssetListModel.class)) {
                AssetListModelRealmProxy.insertOrUpdate(realm, (AssetListModel) object, cache);
            } else if (clazz.equals(InvoiceFilter.class)) {
                InvoiceFilterRealmProxy.insertOrUpdate(realm, (InvoiceFilter) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(DirectNotesItemModel.class)) {
                DirectNotesItemModelRealmProxy.insertOrUpdate(realm, (DirectNotesItemModel) object, cache);
            } else if (clazz.equals(WorkOrderListModel.class)) {
                WorkOrderListModelRealmProxy.insertOrUpdate(realm, (WorkOrderListModel) object, cache);
            } else if (clazz.equals(Proposal.class)) {
                ProposalRealmProxy.insertOrUpdate(realm, (Proposal) object, cache);
            } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
                HistoryChangeDetailsItemModelRealmProxy.insertOrUpdate(realm, (HistoryChangeDetailsItemModel) object, cache);
            } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
                PriceQuoteActionIconModelRealmProxy.insertOrUpdate(realm, (PriceQuoteActionIconModel) object, cache);
            } else if (clazz.equals(DirectItemsModel.class)) {
                DirectItemsModelRealmProxy.insertOrUpdate(realm, (DirectItemsModel) object, cache);
            } else if (clazz.equals(Admin.class)) {
                AdminRealmProxy.insertOrUpdate(realm, (Admin) object, cache);
            } else if (clazz.equals(UserExtraData.class)) {
                UserExtraDataRealmProxy.insertOrUpdate(realm, (UserExtraData) object, cache);
            } else if (clazz.equals(FlagItemModel.class)) {
                FlagItemModelRealmProxy.insertOrUpdate(realm, (FlagItemModel) object, cache);
            } else if (clazz.equals(RequestForProposal.class)) {
                RequestForProposalRealmProxy.insertOrUpdate(realm, (RequestForProposal) object, cache);
            } else if (clazz.equals(AppVersionModel.class)) {
                AppVersionModelRealmProxy.insertOrUpdate(realm, (AppVersionModel) object, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insertOrUpdate(realm, (Invoice) object, cache);
            } else if (clazz.equals(RecordLocation.class)) {
                RecordLocationRealmProxy.insertOrUpdate(realm, (RecordLocation) object, cache);
            } else if (clazz.equals(Catalog.class)) {
                CatalogRealmProxy.insertOrUpdate(realm, (Catalog) object, cache);
            } else if (clazz.equals(Filters.class)) {
                FiltersRealmProxy.insertOrUpdate(realm, (Filters) object, cache);
            } else if (clazz.equals(Dashboard.class)) {
                DashboardRealmProxy.insertOrUpdate(realm, (Dashboard) object, cache);
            } else if (clazz.equals(CheckModel.class)) {
                CheckModelRealmProxy.insertOrUpdate(realm, (CheckModel) object, cache);
            } else if (clazz.equals(Record.class)) {
                RecordRealmProxy.insertOrUpdate(realm, (Record) object, cache);
            } else if (clazz.equals(RPItemModel.class)) {
                RPItemModelRealmProxy.insertOrUpdate(realm, (RPItemModel) object, cache);
            } else if (clazz.equals(SpListItemModel.class)) {
                SpListItemModelRealmProxy.insertOrUpdate(realm, (SpListItemModel) object, cache);
            } else if (clazz.equals(ProposalListModel.class)) {
                ProposalListModelRealmProxy.insertOrUpdate(realm, (ProposalListModel) object, cache);
            } else if (clazz.equals(CatalogImageItemModel.class)) {
                CatalogImageItemModelRealmProxy.insertOrUpdate(realm, (CatalogImageItemModel) object, cache);
            } else if (clazz.equals(LoginCallModel.class)) {
                LoginCallModelRealmProxy.insertOrUpdate(realm, (LoginCallModel) object, cache);
            } else if (clazz.equals(QrCode.class)) {
                QrCodeRealmProxy.insertOrUpdate(realm, (QrCode) object, cache);
            } else if (clazz.equals(AoItemModel.class)) {
                AoItemModelRealmProxy.insertOrUpdate(realm, (AoItemModel) object, cache);
            } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
                InvoiceWarrantyDataModelRealmProxy.insertOrUpdate(realm, (InvoiceWarrantyDataModel) object, cache);
            } else if (clazz.equals(HistoryItemModel.class)) {
                HistoryItemModelRealmProxy.insertOrUpdate(realm, (HistoryItemModel) object, cache);
            } else if (clazz.equals(InvoiceListModel.class)) {
                InvoiceListModelRealmProxy.insertOrUpdate(realm, (InvoiceListModel) object, cache);
            } else if (clazz.equals(InvoiceActionItemModel.class)) {
                InvoiceActionItemModelRealmProxy.insertOrUpdate(realm, (InvoiceActionItemModel) object, cache);
            } else if (clazz.equals(RFP.class)) {
                RFPRealmProxy.insertOrUpdate(realm, (RFP) object, cache);
            } else if (clazz.equals(AssetWarrantyItemModel.class)) {
                AssetWarrantyItemModelRealmProxy.insertOrUpdate(realm, (AssetWarrantyItemModel) object, cache);
            } else if (clazz.equals(NotesItemModel.class)) {
                NotesItemModelRealmProxy.insertOrUpdate(realm, (NotesItemModel) object, cache);
            } else if (clazz.equals(Assets.class)) {
                AssetsRealmProxy.insertOrUpdate(realm, (Assets) object, cache);
            } else if (clazz.equals(Userappaccess.class)) {
                UserappaccessRealmProxy.insertOrUpdate(realm, (Userappaccess) object, cache);
            } else if (clazz.equals(ResponseModel.class)) {
                ResponseModelRealmProxy.insertOrUpdate(realm, (ResponseModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
        // The guard here is the same as in the bulk insert, so a single-element collection stops
        // after the first phase.
        if (object != null && iterator.hasNext()) {
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(WorkOrder.class)) {
                // The iterator has already moved past the first element. For [a, b] only b reaches
                // this iterator-based upsert, because a was handled in the first phase.
                WorkOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(InAppMessaging.class)) {
                InAppMessagingRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserLocation.class)) {
                UserLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AttachItemModel.class)) {
                AttachItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(WorkOrderManagement.class)) {
                WorkOrderManagementRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ServiceRequest.class)) {
                ServiceRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LocationCustomer.class)) {
                LocationCustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ProposalFilter.class)) {
                ProposalFilterRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RfpListModel.class)) {
                RfpListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ForgotPasswordCallModel.class)) {
                ForgotPasswordCallModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LoginModel.class)) {
                LoginModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CustomerLocationResponse.class)) {
                CustomerLocationResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AssetListModel.class)) {
                AssetListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(InvoiceFilter.class)) {
                InvoiceFilterRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DirectNotesItemModel.class)) {
                DirectNotesItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(WorkOrderListModel.class)) {
                WorkOrderListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Proposal.class)) {
                ProposalRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
                HistoryChangeDetailsItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
                PriceQuoteActionIconModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DirectItemsModel.class)) {
                DirectItemsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Admin.class)) {
                AdminRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserExtraData.class)) {
                UserExtraDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(FlagItemModel.class)) {
                FlagItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RequestForProposal.class)) {
                RequestForProposalRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AppVersionModel.class)) {
                AppVersionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RecordLocation.class)) {
                RecordLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Catalog.class)) {
                CatalogRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Filters.class)) {
                FiltersRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Dashboard.class)) {
                DashboardRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CheckModel.class)) {
                CheckModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Record.class)) {
                RecordRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RPItemModel.class)) {
                RPItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(SpListItemModel.class)) {
                SpListItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ProposalListModel.class)) {
                ProposalListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CatalogImageItemModel.class)) {
                CatalogImageItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LoginCallModel.class)) {
                LoginCallModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(QrCode.class)) {
                QrCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AoItemModel.class)) {
                AoItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
                InvoiceWarrantyDataModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HistoryItemModel.class)) {
                HistoryItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(InvoiceListModel.class)) {
                InvoiceListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(InvoiceActionItemModel.class)) {
                InvoiceActionItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RFP.class)) {
                RFPRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AssetWarrantyItemModel.class)) {
                AssetWarrantyItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(NotesItemModel.class)) {
                NotesItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Assets.class)) {
                AssetsRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Userappaccess.class)) {
                UserappaccessRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ResponseModel.class)) {
                ResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else {
                // Reachable only if this chain and the first one disagree, since an unknown first
                // element already threw above.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Creates an object from a JSONObject, or updates the existing one when update is true,
     * through the proxy's static createOrUpdateUsingJsonObject. JSONException from that call
     * propagates unchanged to the caller. The proxy's result is cast back to the requested model
     * type.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The target class comes from the caller rather than from the JSON, so checkClass
        // validates it before any parsing is handed off.
        checkClass(clazz);

        if (clazz.equals(WorkOrder.class)) {
            // json and update are forwarded without inspection. Reading fields and deciding
            // between create and update happen inside the proxy.
            return clazz.cast(WorkOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InAppMessaging.class)) {
            return clazz.cast(InAppMessagingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserLocation.class)) {
            return clazz.cast(UserLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachItemModel.class)) {
            return clazz.cast(AttachItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return clazz.cast(WorkOrderManagementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiceRequest.class)) {
            return clazz.cast(ServiceRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocationCustomer.class)) {
            return clazz.cast(LocationCustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProposalFilter.class)) {
            return clazz.cast(ProposalFilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RfpListModel.class)) {
            return clazz.cast(RfpListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return clazz.cast(ForgotPasswordCallModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LoginModel.class)) {
            return clazz.cast(LoginModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return clazz.cast(CustomerLocationResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AssetListModel.class)) {
            return clazz.cast(AssetListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InvoiceFilter.class)) {
            return clazz.cast(InvoiceFilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return clazz.cast(DirectNotesItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return clazz.cast(WorkOrderListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Proposal.class)) {
            return clazz.cast(ProposalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return clazz.cast(HistoryChangeDetailsItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return clazz.cast(PriceQuoteActionIconModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DirectItemsModel.class)) {
            return clazz.cast(DirectItemsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Admin.class)) {
            return clazz.cast(AdminRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserExtraData.class)) {
            return clazz.cast(UserExtraDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FlagItemModel.class)) {
            return clazz.cast(FlagItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RequestForProposal.class)) {
            return clazz.cast(RequestForProposalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppVersionModel.class)) {
            return clazz.cast(AppVersionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invoice.class)) {
            // Worked example: for Invoice.class the 28th comparison matches, and
            // InvoiceRealmProxy.createOrUpdateUsingJsonObject receives the realm, the JSON object
            // and the update flag.
            return clazz.cast(InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RecordLocation.class)) {
            return clazz.cast(RecordLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Catalog.class)) {
            return clazz.cast(CatalogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Filters.class)) {
            return clazz.cast(FiltersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Dashboard.class)) {
            return clazz.cast(DashboardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckModel.class)) {
            return clazz.cast(CheckModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(RecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RPItemModel.class)) {
            return clazz.cast(RPItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpListItemModel.class)) {
            return clazz.cast(SpListItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProposalListModel.class)) {
            return clazz.cast(ProposalListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return clazz.cast(CatalogImageItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LoginCallModel.class)) {
            return clazz.cast(LoginCallModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QrCode.class)) {
            return clazz.cast(QrCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AoItemModel.class)) {
            return clazz.cast(AoItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return clazz.cast(InvoiceWarrantyDataModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HistoryItemModel.class)) {
            return clazz.cast(HistoryItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InvoiceListModel.class)) {
            return clazz.cast(InvoiceListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return clazz.cast(InvoiceActionItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RFP.class)) {
            return clazz.cast(RFPRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return clazz.cast(AssetWarrantyItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotesItemModel.class)) {
            return clazz.cast(NotesItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Assets.class)) {
            return clazz.cast(AssetsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Userappaccess.class)) {
            return clazz.cast(UserappaccessRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResponseModel.class)) {
            return clazz.cast(ResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // The exception is thrown before any JSON is read, so the JSONObject is left untouched
            // for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new object by reading from an android.util.JsonReader through the proxy's static
     * createUsingJsonStream. Unlike the JSONObject variant it takes no update flag, so this path
     * only creates. An IOException from reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class check runs before any token is read, so a rejected class leaves the reader's
        // position unchanged.
        checkClass(clazz);

        if (clazz.equals(WorkOrder.class)) {
            // The reader is passed in whatever state the caller left it. The proxy decides how
            // much to consume, and this method neither opens nor closes the stream.
            return clazz.cast(WorkOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InAppMessaging.class)) {
            return clazz.cast(InAppMessagingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserLocation.class)) {
            return clazz.cast(UserLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachItemModel.class)) {
            return clazz.cast(AttachItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return clazz.cast(WorkOrderManagementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiceRequest.class)) {
            return clazz.cast(ServiceRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocationCustomer.class)) {
            return clazz.cast(LocationCustomerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProposalFilter.class)) {
            return clazz.cast(ProposalFilterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RfpListModel.class)) {
            return clazz.cast(RfpListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return clazz.cast(ForgotPasswordCallModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LoginModel.class)) {
            return clazz.cast(LoginModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return clazz.cast(CustomerLocationResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AssetListModel.class)) {
            return clazz.cast(AssetListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceFilter.class)) {
            return clazz.cast(InvoiceFilterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return clazz.cast(DirectNotesItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return clazz.cast(WorkOrderListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Proposal.class)) {
            return clazz.cast(ProposalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return clazz.cast(HistoryChangeDetailsItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return clazz.cast(PriceQuoteActionIconModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DirectItemsModel.class)) {
            return clazz.cast(DirectItemsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Admin.class)) {
            return clazz.cast(AdminRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserExtraData.class)) {
            return clazz.cast(UserExtraDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FlagItemModel.class)) {
            return clazz.cast(FlagItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RequestForProposal.class)) {
            return clazz.cast(RequestForProposalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppVersionModel.class)) {
            return clazz.cast(AppVersionModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoice.class)) {
            // Worked example: Invoice is again the 28th test here. A stream read for Invoice.class
            // performs 27 failed comparisons before InvoiceRealmProxy.createUsingJsonStream runs.
            return clazz.cast(InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RecordLocation.class)) {
            return clazz.cast(RecordLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Catalog.class)) {
            return clazz.cast(CatalogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Filters.class)) {
            return clazz.cast(FiltersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Dashboard.class)) {
            return clazz.cast(DashboardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckModel.class)) {
            return clazz.cast(CheckModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(RecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RPItemModel.class)) {
            return clazz.cast(RPItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpListItemModel.class)) {
            return clazz.cast(SpListItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProposalListModel.class)) {
            return clazz.cast(ProposalListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return clazz.cast(CatalogImageItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LoginCallModel.class)) {
            return clazz.cast(LoginCallModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QrCode.class)) {
            return clazz.cast(QrCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AoItemModel.class)) {
            return clazz.cast(AoItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return clazz.cast(InvoiceWarrantyDataModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HistoryItemModel.class)) {
            return clazz.cast(HistoryItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceListModel.class)) {
            return clazz.cast(InvoiceListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return clazz.cast(InvoiceActionItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RFP.class)) {
            return clazz.cast(RFPRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return clazz.cast(AssetWarrantyItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotesItemModel.class)) {
            return clazz.cast(NotesItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Assets.class)) {
            return clazz.cast(AssetsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Userappaccess.class)) {
            return clazz.cast(UserappaccessRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResponseModel.class)) {
            return clazz.cast(ResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // For an unknown class nothing is read from the reader before the exception, so the
            // caller can still use or close the stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of a managed object, following links up to maxDepth levels,
     * through the proxy's static createDetachedCopy. The cache maps objects already copied to
     * their copy data and is shared across the recursion the proxy performs.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from getSuperclass, with no instanceof test, so realmObject
        // must be a proxy instance. A plain model object would resolve to its own parent class,
        // match no branch and reach the thrown exception. A null argument fails at getClass.
        if (clazz.equals(WorkOrder.class)) {
            // The literal 0 is the starting depth handed to the proxy, with maxDepth as the limit.
            // For maxDepth 2, the top object is copied at depth 0, and linked objects can be
            // copied down to depth 2 by the proxy.
            return clazz.cast(WorkOrderRealmProxy.createDetachedCopy((WorkOrder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InAppMessaging.class)) {
            return clazz.cast(InAppMessagingRealmProxy.createDetachedCopy((InAppMessaging) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserLocation.class)) {
            return clazz.cast(UserLocationRealmProxy.createDetachedCopy((UserLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createDetachedCopy((UserProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachItemModel.class)) {
            return clazz.cast(AttachItemModelRealmProxy.createDetachedCopy((AttachItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkOrderManagement.class)) {
            return clazz.cast(WorkOrderManagementRealmProxy.createDetachedCopy((WorkOrderManagement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ServiceRequest.class)) {
            return clazz.cast(ServiceRequestRealmProxy.createDetachedCopy((ServiceRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocationCustomer.class)) {
            return clazz.cast(LocationCustomerRealmProxy.createDetachedCopy((LocationCustomer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProposalFilter.class)) {
            return clazz.cast(ProposalFilterRealmProxy.createDetachedCopy((ProposalFilter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RfpListModel.class)) {
            return clazz.cast(RfpListModelRealmProxy.createDetachedCopy((RfpListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ForgotPasswordCallModel.class)) {
            return clazz.cast(ForgotPasswordCallModelRealmProxy.createDetachedCopy((ForgotPasswordCallModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LoginModel.class)) {
            return clazz.cast(LoginModelRealmProxy.createDetachedCopy((LoginModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerLocationResponse.class)) {
            return clazz.cast(CustomerLocationResponseRealmProxy.createDetachedCopy((CustomerLocationResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AssetListModel.class)) {
            return clazz.cast(AssetListModelRealmProxy.createDetachedCopy((AssetListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InvoiceFilter.class)) {
            return clazz.cast(InvoiceFilterRealmProxy.createDetachedCopy((InvoiceFilter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            // Worked example: a managed User proxy has superclass User, which matches the 16th
            // test, and UserRealmProxy.createDetachedCopy starts at depth 0 with the caller's
            // maxDepth and cache.
            return clazz.cast(UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DirectNotesItemModel.class)) {
            return clazz.cast(DirectNotesItemModelRealmProxy.createDetachedCopy((DirectNotesItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkOrderListModel.class)) {
            return clazz.cast(WorkOrderListModelRealmProxy.createDetachedCopy((WorkOrderListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Proposal.class)) {
            return clazz.cast(ProposalRealmProxy.createDetachedCopy((Proposal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HistoryChangeDetailsItemModel.class)) {
            return clazz.cast(HistoryChangeDetailsItemModelRealmProxy.createDetachedCopy((HistoryChangeDetailsItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PriceQuoteActionIconModel.class)) {
            return clazz.cast(PriceQuoteActionIconModelRealmProxy.createDetachedCopy((PriceQuoteActionIconModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DirectItemsModel.class)) {
            return clazz.cast(DirectItemsModelRealmProxy.createDetachedCopy((DirectItemsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Admin.class)) {
            return clazz.cast(AdminRealmProxy.createDetachedCopy((Admin) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserExtraData.class)) {
            return clazz.cast(UserExtraDataRealmProxy.createDetachedCopy((UserExtraData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FlagItemModel.class)) {
            return clazz.cast(FlagItemModelRealmProxy.createDetachedCopy((FlagItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RequestForProposal.class)) {
            return clazz.cast(RequestForProposalRealmProxy.createDetachedCopy((RequestForProposal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppVersionModel.class)) {
            return clazz.cast(AppVersionModelRealmProxy.createDetachedCopy((AppVersionModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.createDetachedCopy((Invoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecordLocation.class)) {
            return clazz.cast(RecordLocationRealmProxy.createDetachedCopy((RecordLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Catalog.class)) {
            return clazz.cast(CatalogRealmProxy.createDetachedCopy((Catalog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Filters.class)) {
            return clazz.cast(FiltersRealmProxy.createDetachedCopy((Filters) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Dashboard.class)) {
            return clazz.cast(DashboardRealmProxy.createDetachedCopy((Dashboard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckModel.class)) {
            return clazz.cast(CheckModelRealmProxy.createDetachedCopy((CheckModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(RecordRealmProxy.createDetachedCopy((Record) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RPItemModel.class)) {
            return clazz.cast(RPItemModelRealmProxy.createDetachedCopy((RPItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpListItemModel.class)) {
            return clazz.cast(SpListItemModelRealmProxy.createDetachedCopy((SpListItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProposalListModel.class)) {
            return clazz.cast(ProposalListModelRealmProxy.createDetachedCopy((ProposalListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CatalogImageItemModel.class)) {
            return clazz.cast(CatalogImageItemModelRealmProxy.createDetachedCopy((CatalogImageItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LoginCallModel.class)) {
            return clazz.cast(LoginCallModelRealmProxy.createDetachedCopy((LoginCallModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QrCode.class)) {
            return clazz.cast(QrCodeRealmProxy.createDetachedCopy((QrCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AoItemModel.class)) {
            return clazz.cast(AoItemModelRealmProxy.createDetachedCopy((AoItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InvoiceWarrantyDataModel.class)) {
            return clazz.cast(InvoiceWarrantyDataModelRealmProxy.createDetachedCopy((InvoiceWarrantyDataModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HistoryItemModel.class)) {
            return clazz.cast(HistoryItemModelRealmProxy.createDetachedCopy((HistoryItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InvoiceListModel.class)) {
            return clazz.cast(InvoiceListModelRealmProxy.createDetachedCopy((InvoiceListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InvoiceActionItemModel.class)) {
            return clazz.cast(InvoiceActionItemModelRealmProxy.createDetachedCopy((InvoiceActionItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RFP.class)) {
            return clazz.cast(RFPRealmProxy.createDetachedCopy((RFP) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AssetWarrantyItemModel.class)) {
            return clazz.cast(AssetWarrantyItemModelRealmProxy.createDetachedCopy((AssetWarrantyItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotesItemModel.class)) {
            return clazz.cast(NotesItemModelRealmProxy.createDetachedCopy((NotesItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Assets.class)) {
            return clazz.cast(AssetsRealmProxy.createDetachedCopy((Assets) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Userappaccess.class)) {
            return clazz.cast(UserappaccessRealmProxy.createDetachedCopy((Userappaccess) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResponseModel.class)) {
            return clazz.cast(ResponseModelRealmProxy.createDetachedCopy((ResponseModel) realmObject, 0, maxDepth, cache));
        } else {
            // The exception names the superclass found above, which for an unexpected argument can
            // be a class other than any model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers a query from the RealmProxyMediator base class with a constant. Nothing in this
     * class calls it.
     */
    @Override
    public boolean transformerApplied() {
        // The value is fixed, so the result is true on every call, for every instance and on every
        // thread.
        return true;
    }

}
