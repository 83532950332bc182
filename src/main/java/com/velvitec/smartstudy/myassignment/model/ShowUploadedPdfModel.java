package com.velvitec.smartstudy.myassignment.model;

/**
 * A PDF picked for upload: its path and its size in MB.
 */
public class ShowUploadedPdfModel extends ShowUploadedImageModel {
}
