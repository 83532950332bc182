package com.velvitec.smartstudy.presentation.dashboard.search.model;

/**
 * Element type of SearchFragment's searchQuestions list.
 */
public class SearchQuestion {
}
