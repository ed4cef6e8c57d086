package ru.belrolia.reader4.data.article;

/**
 * интерфейс для хранения обьектов кавертировнных для листалки
 */
public interface IArticle {
}
