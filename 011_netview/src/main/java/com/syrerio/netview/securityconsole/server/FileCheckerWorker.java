package com.syrerio.netview.securityconsole.server;

/**
 * Runs the checks of a {@link FileChecker} on the security files in the background, one command
 * per area. Its result is a {@link WorkerValue} whose value is the list of {@link FileCheckerError}s.
 */
public class FileCheckerWorker extends Worker {

    private FileChecker fileChecker = null;

    public FileCheckerWorker(String name) {
        this(name, new FileChecker());
    }

    private FileCheckerWorker(String name, FileChecker checker) {
        super(name);
        fileChecker = checker;
        add(new FileChecker.CheckActionsCommand(checker));
        add(new FileChecker.CheckRolesCommand(checker));
        add(new FileChecker.CheckScopesCommand(checker));
        add(new FileChecker.CheckUsersCommand(checker));
        add(new FileChecker.CheckUserPasswordsCommand(checker));
    }

    public FileChecker getFileChecker() {
        return fileChecker;
    }

    public Object construct() {
        String resultCode = (String) super.construct();
        return new WorkerValue(resultCode, fileChecker.getErrorList());
    }

    /**
     * A new worker of the same name and listener, with a checker of its own.
     */
    public Object clone() {
        FileCheckerWorker worker = new FileCheckerWorker(getName());
        worker.listener = listener;
        return worker;
    }
}
