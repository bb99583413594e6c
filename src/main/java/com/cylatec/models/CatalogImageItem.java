/*
 * Holds a catalog image's thumbnail path, large path and document identifiers as public strings.
 * The constructor sets all five, and each setter replaces one value in place.
 */
package com.cylatec.models;

public class CatalogImageItem {

    public String path_large,path_thumb,document_id,document_type_id,document_type_name;

    /**
     * The thumbnail path comes before the large path here, the reverse of the field declaration.
     * Both are strings, so passing them in the wrong order compiles without error.
     */
    public CatalogImageItem(String path_thumb, String path_large, String document_id, String document_type_id, String document_type_name) {
        this.path_thumb = path_thumb;
        this.path_large = path_large;
        this.document_id = document_id;
        this.document_type_id = document_type_id;
        this.document_type_name = document_type_name;
    }

    public void setPathThumb(String path_thumb) {
        this.path_thumb = path_thumb;
    }

    public void setPathLarge(String path_large) {
        this.path_large = path_large;
    }

    public void setDocumentId(String document_id) {
        this.document_id = document_id;
    }

    public void setDocumentTypeId(String document_type_id) {
        this.document_type_id = document_type_id;
    }

    public void setDocumentTypeName(String document_type_name) {
        this.document_type_name = document_type_name;
    }
}
