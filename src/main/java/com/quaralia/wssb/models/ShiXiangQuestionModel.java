package com.quaralia.wssb.models;

/**
 * 常见问题: a question and its answer.
 */
public class ShiXiangQuestionModel {
    public String Question;
    public String Answer;
}
