/*
 * Carries one troubleshooting entry between Android components as a Parcelable. The public
 * constructor fills all thirteen fields, writeToParcel flattens them, and CREATOR rebuilds an
 * instance through the protected Parcel constructor. The read order in that constructor must
 * mirror the write order in writeToParcel exactly: two ints first, then eleven strings. If the
 * orders differ, values land in the wrong fields.
 */
package com.cylatec.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
* Model class for TroubleShoot 
*
*/
public class TroubleShoot implements Parcelable {
    public int doc_type;
    public int video_type;
    public String problem_type, doc_path, doc_description, video_url;
    public String file_name, file_type, troubleshoottype_id, ts_id, troubleShootType,short_file_name,s3_file_name;


    public TroubleShoot(int doc_type, int video_type, String problem_type, String doc_path, String doc_description, String video_url, String file_name, String file_type, String troubleshoottype_id, String ts_id, String troubleShootType,String short_file_name,String s3_file_name) {
        this.doc_type = doc_type;
        this.video_type = video_type;
        this.problem_type = problem_type;
        this.doc_path = doc_path;
        this.doc_description = doc_description;
        this.video_url = video_url;
        this.file_name = file_name;
        this.file_type = file_type;
        this.troubleshoottype_id = troubleshoottype_id;
        this.ts_id = ts_id;
        this.troubleShootType = troubleShootType;
        this.short_file_name=short_file_name;
        this.s3_file_name=s3_file_name;
    }

    /**
     * Reads fields in the same sequence that writeToParcel wrote them; adding a field means
     * inserting its read and its write at the same position in both methods.
     */
    protected TroubleShoot(Parcel in) {
        doc_type = in.readInt();
        video_type = in.readInt();
        problem_type = in.readString();
        doc_path = in.readString();
        doc_description = in.readString();
        video_url = in.readString();
        file_name = in.readString();
        file_type = in.readString();
        troubleshoottype_id = in.readString();
        ts_id = in.readString();
        troubleShootType = in.readString();
        short_file_name=in.readString();
        s3_file_name=in.readString();
    }

    /**
     * Android needs this static CREATOR to unparcel the type; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<TroubleShoot> CREATOR = new Creator<TroubleShoot>() {
        @Override
        public TroubleShoot createFromParcel(Parcel in) {
            return new TroubleShoot(in);
        }

        @Override
        public TroubleShoot[] newArray(int size) {
            return new TroubleShoot[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip, since Parcel.writeString records a null and readString
     * gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(doc_type);
        dest.writeInt(video_type);
        dest.writeString(problem_type);
        dest.writeString(doc_path);
        dest.writeString(doc_description);
        dest.writeString(video_url);
        dest.writeString(file_name);
        dest.writeString(file_type);
        dest.writeString(troubleshoottype_id);
        dest.writeString(ts_id);
        dest.writeString(troubleShootType);
        dest.writeString(short_file_name);
        dest.writeString(s3_file_name);
    }
}
