package com.braritor.salesdb.service;

/**
 * SalesdbProcedureExecutorService object.
 *
 * An interface defines contracts for the business logic. Callers will make
 * method calls from the java classes that implements this service interface.
 */
public interface SalesdbProcedureExecutorService {

}
